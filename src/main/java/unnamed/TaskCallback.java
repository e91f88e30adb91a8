package unnamed;

public interface TaskCallback {

    void onComplete();
}
