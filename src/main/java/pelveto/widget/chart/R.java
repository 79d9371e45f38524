package pelveto.widget.chart;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class attr {
		public static final int axisOffset = 0x7f01003a;
		public static final int axisXBottomOffset = 0x7f01003b;
		public static final int axisXColor = 0x7f01003c;
		public static final int axisXLeftOffset = 0x7f01003d;
		public static final int axisXRightOffset = 0x7f01003e;
		public static final int axisXSpaceCount = 0x7f01003f;
		public static final int axisXSpaceWidth = 0x7f010040;
		public static final int axisXTextColor = 0x7f010041;
		public static final int axisXTextSize = 0x7f010042;
		public static final int axisXWidth = 0x7f010043;
		public static final int axisYColor = 0x7f010044;
		public static final int axisYSpaceCount = 0x7f010045;
		public static final int axisYTextColor = 0x7f010046;
		public static final int axisYTextSize = 0x7f010047;
		public static final int axisYTopOffset = 0x7f010048;
		public static final int axisYWidth = 0x7f010049;
		public static final int chartLineColor = 0x7f010078;
		public static final int chartLineWidth = 0x7f010079;
		public static final int drawInCenter = 0x7f0100a8;
		public static final int drawTickMarks = 0x7f0100a9;
		public static final int gapBetweenTickMarkAndText = 0x7f0100c9;
		public static final int point2RelativeDelta = 0x7f010165;
		public static final int pointColor = 0x7f010166;
		public static final int pointRadius = 0x7f010167;
		public static final int tickMarksColor = 0x7f010234;
		public static final int tickMarksLength = 0x7f010235;
		public static final int tickMarksWidth = 0x7f010236;
	}
	public static final class styleable {
		/**
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_axisXBottomOffset
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_axisXColor
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_axisXLeftOffset
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_axisXRightOffset
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_axisXSpaceCount
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_axisXSpaceWidth
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_axisXTextColor
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_axisXTextSize
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_axisXWidth
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_drawInCenter
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_drawTickMarks
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_gapBetweenTickMarkAndText
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_tickMarksColor
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_tickMarksLength
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisX_tickMarksWidth
		 */
		public static final int[] PointsChart_axisX = {
			0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e,
			0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042,
			0x7f010043, 0x7f0100a8, 0x7f0100a9, 0x7f0100c9,
			0x7f010234, 0x7f010235, 0x7f010236
		};
		public static final int PointsChart_axisX_axisXBottomOffset = 0;
		public static final int PointsChart_axisX_axisXColor = 1;
		public static final int PointsChart_axisX_axisXLeftOffset = 2;
		public static final int PointsChart_axisX_axisXRightOffset = 3;
		public static final int PointsChart_axisX_axisXSpaceCount = 4;
		public static final int PointsChart_axisX_axisXSpaceWidth = 5;
		public static final int PointsChart_axisX_axisXTextColor = 6;
		public static final int PointsChart_axisX_axisXTextSize = 7;
		public static final int PointsChart_axisX_axisXWidth = 8;
		public static final int PointsChart_axisX_drawInCenter = 9;
		public static final int PointsChart_axisX_drawTickMarks = 10;
		public static final int PointsChart_axisX_gapBetweenTickMarkAndText = 11;
		public static final int PointsChart_axisX_tickMarksColor = 12;
		public static final int PointsChart_axisX_tickMarksLength = 13;
		public static final int PointsChart_axisX_tickMarksWidth = 14;
		/**
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_axisOffset
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_axisYColor
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_axisYSpaceCount
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_axisYTextColor
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_axisYTextSize
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_axisYTopOffset
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_axisYWidth
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_drawTickMarks
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_gapBetweenTickMarkAndText
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_tickMarksColor
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_tickMarksLength
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_axisY_tickMarksWidth
		 */
		public static final int[] PointsChart_axisY = {
			0x7f01003a, 0x7f010044, 0x7f010045, 0x7f010046,
			0x7f010047, 0x7f010048, 0x7f010049, 0x7f0100a9,
			0x7f0100c9, 0x7f010234, 0x7f010235, 0x7f010236
		};
		public static final int PointsChart_axisY_axisOffset = 0;
		public static final int PointsChart_axisY_axisYColor = 1;
		public static final int PointsChart_axisY_axisYSpaceCount = 2;
		public static final int PointsChart_axisY_axisYTextColor = 3;
		public static final int PointsChart_axisY_axisYTextSize = 4;
		public static final int PointsChart_axisY_axisYTopOffset = 5;
		public static final int PointsChart_axisY_axisYWidth = 6;
		public static final int PointsChart_axisY_drawTickMarks = 7;
		public static final int PointsChart_axisY_gapBetweenTickMarkAndText = 8;
		public static final int PointsChart_axisY_tickMarksColor = 9;
		public static final int PointsChart_axisY_tickMarksLength = 10;
		public static final int PointsChart_axisY_tickMarksWidth = 11;
		/** @attr ref pelveto.widget.chart.R.styleable#PointsChart_line_chartLineColor
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_line_chartLineWidth
		 */
		public static final int[] PointsChart_line = {
			0x7f010078, 0x7f010079
		};
		public static final int PointsChart_line_chartLineColor = 0;
		public static final int PointsChart_line_chartLineWidth = 1;
		/** @attr ref pelveto.widget.chart.R.styleable#PointsChart_point_point2RelativeDelta
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_point_pointColor
		 * @attr ref pelveto.widget.chart.R.styleable#PointsChart_point_pointRadius
		 */
		public static final int[] PointsChart_point = {
			0x7f010165, 0x7f010166, 0x7f010167
		};
		public static final int PointsChart_point_point2RelativeDelta = 0;
		public static final int PointsChart_point_pointColor = 1;
		public static final int PointsChart_point_pointRadius = 2;
	}
	public static final class string {
		public static final int app_name = 0x7f0d0091;
	}
}
