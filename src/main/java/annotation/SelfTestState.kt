package annotation

/**
 * The state of the system self test (SystemSelfTestViewModel.curSysCheckState): 1 and 2 count as
 * testing.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SelfTestState {
    companion object {
        /** No test has run. */
        const val IDLE = 0

        /** The test was asked for and the system has not answered yet. */
        const val STARTING = 1

        /** The system is testing. */
        const val TESTING = 2

        /** The test has ended. */
        const val FINISHED = 3
    }
}
