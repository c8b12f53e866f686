/*
 * Holds parallel color and position arrays for a gradient, either spaced evenly from two or three
 * colors or copied from two lists.
 */
package app.di;

import java.util.List;

public final class GradientStops {
   public final int[] colors;
   public final float[] positions;

   public GradientStops(int start, int end) {
      this.colors = new int[]{start, end};
      this.positions = new float[]{0.0F, 1.0F};
   }

   public GradientStops(int start, int middle, int end) {
      this.colors = new int[]{start, middle, end};
      this.positions = new float[]{0.0F, 0.5F, 1.0F};
   }

   /**
    * The array length comes from colorList alone. positionList is read at the same indices, so it
    * must have at least that many entries, and any extra entries are ignored.
    */
   public GradientStops(List<Integer> colorList, List<Float> positionList) {
      int size = colorList.size();
      this.colors = new int[size];
      this.positions = new float[size];
      for (int i = 0; i < size; i++) {
         this.colors[i] = colorList.get(i).intValue();
         this.positions[i] = positionList.get(i).floatValue();
      }
   }
}
