package app.config

import com.google.gson.reflect.TypeToken
import event.ConnectEventBean

/**
 * 作用：类型推断
 */
class ConnectEventListTokenForGet : TypeToken<List<ConnectEventBean>>()
