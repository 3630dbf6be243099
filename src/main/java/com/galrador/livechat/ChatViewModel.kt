/*
 * View model for the live chat activity; it adds nothing to BaseLifeViewModel.
 */
package com.galrador.livechat

import android.app.Application
import com.galrador.base.BaseLifeViewModel

class ChatViewModel(app: Application) : BaseLifeViewModel(app)
