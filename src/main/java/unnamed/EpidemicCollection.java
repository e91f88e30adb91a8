/*
 * Holds one collection's id, name, track list and available-track count, with identity set by id
 * alone: equals and hashCode both use only id, so two instances with different names or tracks
 * still compare equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;

public final class EpidemicCollection {

    public static final EpidemicParser PARSER = new EpidemicParser(1);

    public final String id;
    public final String name;
    public final ArrayList tracks;
    public final int availableTracks;

    public EpidemicCollection(String id,
                       String title,
                       ArrayList tracks,
                       int availableTracks) {
        this.id = id;
        this.name = title;
        this.tracks = tracks;
        this.availableTracks = availableTracks;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EpidemicCollection)) return false;
        EpidemicCollection potentialCollection = (EpidemicCollection) o;
        // Throws NullPointerException if this id is null.
        return this.id.equals(potentialCollection.id);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public final String toString() {
        // Includes every field; tracks is printed through the list's own toString.
        return new StringBuilder("EpidemicCollection{id='").append(id)
                .append("', name='").append(name)
                .append("', tracks=").append(tracks)
                .append(", availableTracks=").append(availableTracks).append('}').toString();
    }
}
