/*
 * Immutable width, height and fluid-height triple, serialized under its JsonName keys and compared
 * by value across all three fields.
 */
package unnamed;

public final class AdSizeBundle {
   @JsonName("width")
   public final int width;
   @JsonName("height")
   public final int height;
   @JsonName("is_fluid_height")
   public final boolean fluidHeight;

   public AdSizeBundle(int width, int height, boolean fluidHeight) {
      this.width = width;
      this.height = height;
      this.fluidHeight = fluidHeight;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdSizeBundle)) {
         return false;
      } else if (this.width != ((AdSizeBundle)other).width) {
         return false;
      } else if (this.height != ((AdSizeBundle)other).height) {
         return false;
      } else {
         return this.fluidHeight != ((AdSizeBundle)other).fluidHeight ? false : true;
      }
   }

   /**
    * The hash starts from the width (Integer.hashCode returns the int itself), multiplies it by
    * 31, combines it with the height through HashCodes.combine and adds 1 when fluidHeight is set,
    * so equal bundles give equal hashes.
    */
   @Override
   public int hashCode() {
      int hash = Integer.hashCode(this.width);
      int height = this.height;
      hash = HashCodes.combine(height, hash * 31);
      return hash + (this.fluidHeight ? 1 : 0);
   }

   /**
    * Prints, for example, AdSizeBundle(width=320, height=50, isFluid=false).
    */
   @Override
   public String toString() {
      int width = this.width;
      int height = this.height;
      boolean fluid = this.fluidHeight;
      StringBuilder builder = new StringBuilder("AdSizeBundle(width=");
      builder.append(width);
      builder.append(", height=");
      builder.append(height);
      builder.append(", isFluid=");
      builder.append(fluid);
      builder.append(")");
      return builder.toString();
   }
}
