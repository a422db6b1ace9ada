/*
 * Maps animation progress t to 1 − e^(−t/decay)·cos(frequency·t); with decay 1 and frequency 10,
 * t=0 gives 0 and t=1 gives about 1.31.
 */
package maha;

import android.view.animation.Interpolator;

public class SpringInterpolator  implements Interpolator {
    public double decay = 1, frequency = 10;

    public SpringInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float t) {
        return (float) (Math.pow(Math.E, -t / decay) * -1 * Math.cos(frequency * t) + 1);
    }
}
