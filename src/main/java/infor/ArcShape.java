/*
 * Shape with code 6 whose updateMetrics makes two kx1 calls, with sizes scaled by radius times
 * interpolation and angles derived from angle.
 */
package infor;

public class ArcShape extends SettingsJsonParser
{
    public ArcShape() {
        super(6);
    }
    
    @Override
    public void updateMetrics(final kx1 shapePath, final float angle, final float interpolation, final float radius) {
        shapePath.e(0.0f, radius * interpolation, 180.0f, 180.0f - angle);
        // For example, radius 10 at interpolation 0.5 gives a scaled radius of 5 and a 10 by 10
        // box at the origin.
        final float diameter = 2.0f * (radius * interpolation);
        shapePath.a(0.0f, 0.0f, diameter, diameter, 180.0f, angle);
    }
}
