package androidx.coordinatorlayout;

public final class R {

	public static final class attr {

		public static final int layout_insetEdge = 0x7f0402ee;
		public static final int statusBarBackground = 0x7f040472;
		public static final int layout_anchor = 0x7f0402b1;
		public static final int coordinatorLayoutStyle = 0x7f04014c;

		public static final int keylines = 0x7f0402a6;
		public static final int layout_behavior = 0x7f0402b3;
		public static final int layout_anchorGravity = 0x7f0402b2;
		public static final int layout_keyline = 0x7f0402ef;
		public static final int layout_dodgeInsetEdges = 0x7f0402e4;
	}

	public static final class id {

		public static final int top = 0x7f090265;
		public static final int end = 0x7f0900e9;
		public static final int none = 0x7f0901b7;
		public static final int bottom = 0x7f090078;
		public static final int right = 0x7f0901e5;
		public static final int start = 0x7f09022f;
		public static final int left = 0x7f090151;
	}

	public static final class style {

		public static final int Widget_Support_CoordinatorLayout = 0x7f120446;
	}

	public static final class styleable {

		public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
		public static final int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
		public static final int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
		public static final int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
		public static final int CoordinatorLayout_keylines = 0x00000000;
		public static final int CoordinatorLayout_statusBarBackground = 0x00000001;
		public static final int[] CoordinatorLayout = new int[] {
			0x7f0402a6,
			0x7f040472
		};
		public static final int[] CoordinatorLayout_Layout = new int[] {
			0x010100b3,
			0x7f0402b1,
			0x7f0402b2,
			0x7f0402b3,
			0x7f0402e4,
			0x7f0402ee,
			0x7f0402ef
		};
	}
}
