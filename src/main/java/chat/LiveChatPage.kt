package chat

/**
 * The chat page a live chat screen hosts (LiveChatActivity): it ends the running chat and takes
 * the back key first.
 */
interface LiveChatPage {
    /** Ends the running chat session. */
    fun endChat()

    /** true when the page used the back key itself (went back in its own history). */
    fun handleBackPressed(): Boolean
}
