/*
 * Hands out a compiled statement for the subclass's createQuery: acquire lets one caller at a time
 * claim the shared statement from stmt$delegate through the AtomicBoolean and compiles a fresh one
 * for anyone else.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ei3 {
  private final k63 database;
  private final AtomicBoolean lock;
  private final zy1 stmt$delegate;

  public ei3(k63 database) {
    database.getClass();
    this.database = database;
    this.lock = new AtomicBoolean(false);
    this.stmt$delegate = new yr3(new StatementFactory(this, 8));
  }

  public static final rr3 _access$createNewStatement(ei3 owner) {
    String query = owner.createQuery();
    return owner.database.compileStatement(query);
  }

  public rr3 acquire() {
    assertNotMainThread();
    if (this.lock.compareAndSet(false, true)) {
      return (rr3) this.stmt$delegate.getValue();
    }
    String createQuery = createQuery();
    return this.database.compileStatement(createQuery);
  }

  public void assertNotMainThread() {
    this.database.assertNotMainThread();
  }

  public abstract String createQuery();

  public void release(rr3 statement) {
    statement.getClass();
    // An identity check means a freshly compiled statement leaves the claim untouched.
    if (statement == ((rr3) this.stmt$delegate.getValue())) {
      this.lock.set(false);
    }
  }
}
