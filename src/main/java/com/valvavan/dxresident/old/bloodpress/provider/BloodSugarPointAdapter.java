/*
 * Scales a Point2 y value at 5 per unit, matching the sugar axis labels: y 10 with xUnit 8 gives
 * 10/5*8 = 16.
 */
package com.valvavan.dxresident.old.bloodpress.provider;

import android.graphics.PointF;

import pelveto.widget.chart.model.IPointAdapter;
import pelveto.widget.chart.model.Point;
import pelveto.widget.chart.model.Point2;

public class BloodSugarPointAdapter implements IPointAdapter {

    @Override
    public PointF adapt(Point point, float xUnit, float yUnit) {
        return null;
    }

    @Override
    public float adapt(Point2 point2, float xUnit) {
        return point2.y / 5f * xUnit;
    }
}
