/*
 * Immutable key built from an ad request spec plus the request and settings objects, copying ten
 * values in all. equals and hashCode cover the same ten fields, so two keys built from equal
 * inputs land in the same hash bucket and compare equal.
 */
package unnamed;

public final class AdRequestKey {
    public final String modelId;
    public final int versionCode;
    public final String locale;
    public final int sourceType;
    public final int flags;
    public final RequestInfo request;
    public final AdSettings settings;
    public final String title;
    public final String description;
    public final String imageUrl;

    public AdRequestKey(AdRequestSpec spec, RequestInfo request, AdSettings settings) {
        this.modelId = spec.modelId;
        this.versionCode = spec.versionCode;
        this.locale = spec.locale;
        this.sourceType = spec.sourceType;
        this.title = spec.title;
        this.description = spec.description;
        this.flags = spec.flags;
        this.imageUrl = spec.imageUrl;
        this.request = request;
        this.settings = settings;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // An exact class match is required rather than instanceof, so only another AdRequestKey
        // can ever be equal.
        if (obj == null || obj.getClass() != AdRequestKey.class) return false;
        AdRequestKey other = (AdRequestKey) obj;
        // modelId, locale and settings are dereferenced on this key without a null check and so
        // must be non-null here, while title, description and imageUrl may be null on either side.
        return this.modelId.equals(other.modelId)
            && this.versionCode == other.versionCode
            && this.locale.equals(other.locale)
            && this.sourceType == other.sourceType
            && this.flags == other.flags
            && DialogHandler.equal(other.request, this.request)
            && this.settings.equals(other.settings)
            && ObjectUtils.equal(this.title, other.title)
            && ObjectUtils.equal(this.description, other.description)
            && ObjectUtils.equal(this.imageUrl, other.imageUrl);
    }

    @Override
    public int hashCode() {
        // Mixes fields in the same order equals compares them, starting from 217 and multiplying
        // by 31 after each step.
        int h = FrameNameFormat.combineHash(217, 31, this.modelId);
        h = FrameNameFormat.combineHash((h + this.versionCode) * 31, 31, this.locale);
        h = (h + this.sourceType) * 31;
        h = (h + this.flags) * 31;
        // request.hashCode() is called directly, so hashing needs a non-null request even though
        // equals compares it through a helper.
        h = (this.request.hashCode() + h) * 31;
        h = (this.settings.hashCode() + h) * 31;
        // A null optional string contributes 0, so two keys that both lack a title still hash
        // alike.
        h = (h + (this.title == null ? 0 : this.title.hashCode())) * 31;
        h = (h + (this.description == null ? 0 : this.description.hashCode())) * 31;
        return h + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
    }
}
