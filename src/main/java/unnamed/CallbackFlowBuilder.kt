package unnamed

class CallbackFlowBuilder<T>(
    val block: bf1,
    context: ic0,
    capacity: Int,
    onBufferOverflow: zw
) : z20<T>(block, context, capacity, onBufferOverflow, 0) {
    /**
     * Rebuilding with the same block keeps the producer when capacity, context or overflow policy
     * change.
     */
    override fun create(context: ic0, capacity: Int, onBufferOverflow: zw): y20<T> =
        CallbackFlowBuilder(block, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: hu2<T>) {
        super.collectTo(scope)
        // Fails once the block has returned unless the scope passes this check; the message asks
        // for awaitClose as the block's last call.
        if (!(scope as gu2).g.C()) {
            throw IllegalStateException("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                    "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                    "See callbackFlow API documentation for the details.")
        }
    }
}
