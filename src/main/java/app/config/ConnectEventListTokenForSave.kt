/*
 * Gives Gson the List<ConnectEventBean> type that saveConnectEventBean parses with.
 */
package app.config

import com.google.gson.reflect.TypeToken
import event.ConnectEventBean

class ConnectEventListTokenForSave : TypeToken<List<ConnectEventBean>>()
