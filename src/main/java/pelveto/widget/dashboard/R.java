package pelveto.widget.dashboard;

public final class R {
	public static final class attr {
		/** 元素-整个中间长短线的数量
		 */
		public static final int bigSpaceCount = 0x7f010065;
		/** 中央颜色数组
		 */
		public static final int centerCircleColors = 0x7f010075;
		/** 中央圆半径
		 */
		public static final int centerCircleRadius = 0x7f010076;
		/** 表盘颜色
		 */
		public static final int circleStrokeColor = 0x7f01007c;
		/** 表盘宽度
		 */
		public static final int circleStrokeWidth = 0x7f01007d;
		/** 指针颜色
		 */
		public static final int db_pointerColor = 0x7f01009e;
		/** 指针宽度
		 */
		public static final int db_pointerWidth = 0x7f01009f;
		/** 表盘内缩宽度
		 */
		public static final int insetWidth = 0x7f0100db;
		/** 元素-长线颜色
		 */
		public static final int longLineColor = 0x7f010132;
		/** 元素-长线长度
		 */
		public static final int longLineLength = 0x7f010133;
		/** 元素-长线宽度
		 */
		public static final int longLineWidth = 0x7f010134;
		/** 指针内缩量
		 */
		public static final int pointerInset = 0x7f010169;
		/** 灵敏度
		 */
		public static final int sensitivity = 0x7f0101d0;
		/** 元素-短线颜色
		 */
		public static final int shortLineColor = 0x7f0101d1;
		/** 元素-短线长度
		 */
		public static final int shortLineLength = 0x7f0101d2;
		/** 元素-短线宽度
		 */
		public static final int shortLineWidth = 0x7f0101d3;
		/** 元素-每个大长短线中小长短线的数量
		 */
		public static final int smallSpaceCount = 0x7f0101e4;
		/** 起始角度
		 */
		public static final int startAngle = 0x7f010204;
		/** 文字边距
		 */
		public static final int textMargin = 0x7f01022b;
		/** 整个表盘数字的接口实现
		 */
		public static final int tickProvider = 0x7f010237;
	}
	public static final class styleable {
		/** Attributes that can be used with a DashboardView.
		 * 
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_bigSpaceCount
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_centerCircleColors
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_centerCircleRadius
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_circleStrokeColor
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_circleStrokeWidth
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_db_pointerColor
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_db_pointerWidth
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_insetWidth
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_longLineColor
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_longLineLength
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_longLineWidth
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_pointerInset
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_sensitivity
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_shortLineColor
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_shortLineLength
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_shortLineWidth
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_smallSpaceCount
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_startAngle
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_textMargin
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_tickProvider
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_android_textColor
		 * @attr ref pelveto.widget.dashboard.R.styleable#DashboardView_android_textSize
		 */
		public static final int[] DashboardView = {
			0x01010095, 0x01010098, 0x7f010065, 0x7f010075,
			0x7f010076, 0x7f01007c, 0x7f01007d, 0x7f01009e,
			0x7f01009f, 0x7f0100db, 0x7f010132, 0x7f010133,
			0x7f010134, 0x7f010169, 0x7f0101d0, 0x7f0101d1,
			0x7f0101d2, 0x7f0101d3, 0x7f0101e4, 0x7f010204,
			0x7f01022b, 0x7f010237
		};
		/**
		  * <p>This symbol is the offset where the {@link android.R.attr#textColor}
		  * attribute's value can be found in the {@link #DashboardView} array.
		  * @attr name android:textColor
		  */
		public static final int DashboardView_android_textColor = 1;
		/**
		  * <p>This symbol is the offset where the {@link android.R.attr#textSize}
		  * attribute's value can be found in the {@link #DashboardView} array.
		  * @attr name android:textSize
		  */
		public static final int DashboardView_android_textSize = 0;
		/**
		 * <p>The {@link #DashboardView_bigSpaceCount} attribute of inside the {@link #DashboardView},
		 * description: 元素-整个中间长短线的数量.
		 * @attr name pelveto.widget.dashboard:bigSpaceCount
		 */
		public static final int DashboardView_bigSpaceCount = 2;
		/**
		 * <p>The {@link #DashboardView_centerCircleColors} attribute of inside the {@link #DashboardView},
		 * description: 中央颜色数组.
		 * @attr name pelveto.widget.dashboard:centerCircleColors
		 */
		public static final int DashboardView_centerCircleColors = 3;
		/**
		 * <p>The {@link #DashboardView_centerCircleRadius} attribute of inside the {@link #DashboardView},
		 * description: 中央圆半径.
		 * @attr name pelveto.widget.dashboard:centerCircleRadius
		 */
		public static final int DashboardView_centerCircleRadius = 4;
		/**
		 * <p>The {@link #DashboardView_circleStrokeColor} attribute of inside the {@link #DashboardView},
		 * description: 表盘颜色.
		 * @attr name pelveto.widget.dashboard:circleStrokeColor
		 */
		public static final int DashboardView_circleStrokeColor = 5;
		/**
		 * <p>The {@link #DashboardView_circleStrokeWidth} attribute of inside the {@link #DashboardView},
		 * description: 表盘宽度.
		 * @attr name pelveto.widget.dashboard:circleStrokeWidth
		 */
		public static final int DashboardView_circleStrokeWidth = 6;
		/**
		 * <p>The {@link #DashboardView_db_pointerColor} attribute of inside the {@link #DashboardView},
		 * description: 指针颜色.
		 * @attr name pelveto.widget.dashboard:db_pointerColor
		 */
		public static final int DashboardView_db_pointerColor = 7;
		/**
		 * <p>The {@link #DashboardView_db_pointerWidth} attribute of inside the {@link #DashboardView},
		 * description: 指针宽度.
		 * @attr name pelveto.widget.dashboard:db_pointerWidth
		 */
		public static final int DashboardView_db_pointerWidth = 8;
		/**
		 * <p>This symbol is the offset where the {@link pelveto.widget.dashboard.R.attr#insetWidth}
		 * attribute's value can be found in the {@link #DashboardView} array.
		 * @attr name pelveto.widget.dashboard:insetWidth
		 */
		public static final int DashboardView_insetWidth = 9;
		/**
		 * <p>The {@link #DashboardView_longLineColor} attribute of inside the {@link #DashboardView},
		 * description: 元素-长线颜色.
		 * @attr name pelveto.widget.dashboard:longLineColor
		 */
		public static final int DashboardView_longLineColor = 10;
		/**
		 * <p>The {@link #DashboardView_longLineLength} attribute of inside the {@link #DashboardView},
		 * description: 元素-长线长度.
		 * @attr name pelveto.widget.dashboard:longLineLength
		 */
		public static final int DashboardView_longLineLength = 11;
		/**
		 * <p>The {@link #DashboardView_longLineWidth} attribute of inside the {@link #DashboardView},
		 * description: 元素-长线宽度.
		 * @attr name pelveto.widget.dashboard:longLineWidth
		 */
		public static final int DashboardView_longLineWidth = 12;
		/**
		 * <p>The {@link #DashboardView_pointerInset} attribute of inside the {@link #DashboardView},
		 * description: 指针内缩量.
		 * @attr name pelveto.widget.dashboard:pointerInset
		 */
		public static final int DashboardView_pointerInset = 13;
		/**
		 * <p>The {@link #DashboardView_sensitivity} attribute of inside the {@link #DashboardView},
		 * description: 灵敏度.
		 * @attr name pelveto.widget.dashboard:sensitivity
		 */
		public static final int DashboardView_sensitivity = 14;
		/**
		 * <p>The {@link #DashboardView_shortLineColor} attribute of inside the {@link #DashboardView},
		 * description: 元素-短线颜色.
		 * @attr name pelveto.widget.dashboard:shortLineColor
		 */
		public static final int DashboardView_shortLineColor = 15;
		/**
		 * <p>The {@link #DashboardView_shortLineLength} attribute of inside the {@link #DashboardView},
		 * description: 元素-短线长度.
		 * @attr name pelveto.widget.dashboard:shortLineLength
		 */
		public static final int DashboardView_shortLineLength = 16;
		/**
		 * <p>The {@link #DashboardView_shortLineWidth} attribute of inside the {@link #DashboardView},
		 * description: 元素-短线宽度.
		 * @attr name pelveto.widget.dashboard:shortLineWidth
		 */
		public static final int DashboardView_shortLineWidth = 17;
		/**
		 * <p>The {@link #DashboardView_smallSpaceCount} attribute of inside the {@link #DashboardView},
		 * description: 元素-每个大长短线中小长短线的数量.
		 * @attr name pelveto.widget.dashboard:smallSpaceCount
		 */
		public static final int DashboardView_smallSpaceCount = 18;
		/**
		 * <p>The {@link #DashboardView_startAngle} attribute of inside the {@link #DashboardView},
		 * description: 起始角度.
		 * @attr name pelveto.widget.dashboard:startAngle
		 */
		public static final int DashboardView_startAngle = 19;
		/**
		 * <p>The {@link #DashboardView_textMargin} attribute of inside the {@link #DashboardView},
		 * description: 文字边距.
		 * @attr name pelveto.widget.dashboard:textMargin
		 */
		public static final int DashboardView_textMargin = 20;
		/**
		 * <p>The {@link #DashboardView_tickProvider} attribute of inside the {@link #DashboardView},
		 * description: 整个表盘数字的接口实现.<br/>
		 * The class name that implements {@link ITickProvider#getTickText(int)} interface.
		 * @attr name pelveto.widget.dashboard:tickProvider
		 */
		public static final int DashboardView_tickProvider = 21;
	}
	public static final class string {
		public static final int app_name = 0x7f0d0091;
	}
}
