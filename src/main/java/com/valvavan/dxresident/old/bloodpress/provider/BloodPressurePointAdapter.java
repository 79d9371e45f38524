/*
 * Maps values to pixels at 50 per unit, matching the axis labels: y 100 with yUnit 10 gives
 * 100/50*10-50 = -30; Point2 uses only y.
 */
package com.valvavan.dxresident.old.bloodpress.provider;

import android.graphics.PointF;

import pelveto.widget.chart.model.IPointAdapter;
import pelveto.widget.chart.model.Point;
import pelveto.widget.chart.model.Point2;

public class BloodPressurePointAdapter implements IPointAdapter{

    @Override
    public PointF adapt(Point point, float xUnit, float yUnit) {
        return new PointF(point.x / 50f *xUnit, point.y/50f*yUnit -50);
    }

    @Override
    public float adapt(Point2 point2, float xUnit) {
        return point2.y/50f*xUnit;
    }
}
