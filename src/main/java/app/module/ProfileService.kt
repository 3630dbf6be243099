package app.module

/** Profile calls of the cloud API, built by ServiceModule.provideProfileService(). */
interface ProfileService
