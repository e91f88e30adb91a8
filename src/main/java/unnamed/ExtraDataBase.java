/*
 * Base ExtraData whose name doubles as its toString, and which reports no special contents.
 */
package unnamed;

public abstract class ExtraDataBase implements ExtraData {
    public final String name;

    public ExtraDataBase(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
