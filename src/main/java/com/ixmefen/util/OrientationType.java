package com.ixmefen.util;

/**
 * Each constant carries a display name, returned by getType.
 */
public enum OrientationType {
   PORTRAIT("Portrait"),
   PORTRAITREVERSE("PortraitReverse"),
   LANDSCAPE("Landscape"),
   LANDSCAPEREVERSE("LandscapeReverse"),
   FACEUP("FaceUp"),
   FACEDOWN("FaceDown");

   private final String type;
   
   OrientationType(final String value) {
      this.type = value;
   }
   
   public String getType() {
      return type;
   }

   /**
    * Gets the base orientation from a possibly reversed orientation.
    */
   public OrientationType getNonReversedOrientation() {
      // Only the two reversed constants map to another value. FACEUP and FACEDOWN return
      // themselves.
      if (this == OrientationType.PORTRAITREVERSE) {
         // reset to portrait
         return OrientationType.PORTRAIT;
      } else if (this == OrientationType.LANDSCAPEREVERSE) {
         // reset to landscape
         return OrientationType.LANDSCAPE;
      } 

      // not a reversed orientation
      return this;
   }

   public boolean isReversed() {
      return ((this == OrientationType.PORTRAITREVERSE) ||
                (this == OrientationType.LANDSCAPEREVERSE));
   }
   
}
