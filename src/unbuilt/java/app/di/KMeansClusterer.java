/*
 * Settings for k-means style clustering: a Random source and a distance threshold stored squared.
 * It also has a squared Euclidean distance helper and a Centroid type that pairs a mean vector
 * with its member points.
 */
package app.di;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class KMeansClusterer {

    public final float thresholdSq;
    public final Random random;

    public KMeansClusterer(Random random, int numOfClusters, float threshold) {
        this.random = random;
        // Stored squared to match squaredDistance's scale; a threshold of 0.5 gives 0.25.
        this.thresholdSq = threshold * threshold;
    }


    /**
     * Loops over a.length, so b must be at least as long or the loop throws; extra entries in b
     * are ignored. Example: (0,0) to (3,4) gives 9 + 16 = 25.
     */
    public static float squaredDistance(float[] a, float[] b) {
        float sumSquare = 0f;
        for (int i = 0, length = a.length; i < length; i++) {
            float diff = a[i] - b[i];
            sumSquare += (diff * diff);
        }
        return sumSquare;
    }

    public static class Centroid {
        public float[] centroid;
        public final ArrayList<float[]> members = new ArrayList<>();

        /**
         * The mean vector starts as dim zeros, and the member list starts empty.
         */
        public Centroid(int dim) {
            centroid = new float[dim];
        }

        @Override
        public String toString() {
            return "Mean(centroid: " + Arrays.toString(centroid) + ", size: " + members.size() + ")";
        }
    }
}
