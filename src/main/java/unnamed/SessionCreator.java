/*
 * Creates session records whose ids are random UUIDs with the hyphens removed and converted to
 * lower case. The first session id is inherited from the previous record when present, and the
 * index counts up from 0.
 */
package unnamed;

import java.util.Locale;
import java.util.UUID;

public final class SessionCreator {
    public final Clock clock;
    public final IdGenerator provider;

    public SessionCreator(Clock clock, IdGenerator idGenerator) {
        // Each getClass call acts as a null check, so a null clock or generator throws
        // NullPointerException here.
        clock.getClass();
        idGenerator.getClass();
        this.clock = clock;
        this.provider = idGenerator;
    }

    public final SessionRecord createSession(SessionRecord previous) {
        this.provider.getClass();
        UUID randomUUID = UUID.randomUUID();
        randomUUID.getClass();
        String uuid = randomUUID.toString();
        uuid.getClass();
        String lowerCase = StringPredicatesKt.replace(uuid, "-", "").toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        String firstSessionId;
        if (previous == null || (firstSessionId = previous.firstSessionId) == null) {
            firstSessionId = lowerCase;
        }
        // With no previous record the index is 0 and firstSessionId equals the new id; a previous
        // index of 2 gives 3. The timestamp comes from the static Clock.now().
        return new SessionRecord(lowerCase, firstSessionId, previous != null ? previous.sessionIndex + 1 : 0, Clock.now().timestamp);
    }
}
