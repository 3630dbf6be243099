package app.network

import app.retrofit.annotation.CallTimeout
import app.retrofit.annotation.ConnectTimeout
import app.retrofit.annotation.ReadTimeout
import app.retrofit.annotation.WriteTimeout

/** The timeout annotations found for one API method; a null one keeps the client's default. */
data class TimeoutConfig(
    val callTimeout: CallTimeout?,
    val connectTimeout: ConnectTimeout?,
    val readTimeout: ReadTimeout?,
    val writeTimeout: WriteTimeout?,
)
