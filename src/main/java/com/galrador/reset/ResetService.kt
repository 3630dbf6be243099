package com.galrador.reset

/** The reset plug-in as the installer registers it (ApiClassFactory.register(ResetService::class, ...)). */
typealias ResetService = ResetSender
