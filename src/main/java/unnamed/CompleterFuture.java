package unnamed;

public final class CompleterFuture extends FutureBase {

    public final FutureHandle completer;

    public CompleterFuture(FutureHandle completer) {
        this.completer = completer;
    }

    @Override
    public final String compute() {
        FutureCompleter futureCompleter = (FutureCompleter) this.completer.completerReference.get();
        if (futureCompleter == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return FileNameFormatter.join("tag=[", String.valueOf(futureCompleter.tag), "]");
    }
}
