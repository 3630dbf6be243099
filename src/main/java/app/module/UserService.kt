package app.module

/** User calls of the cloud API, built by UserModule.provideUserService(). */
interface UserService
