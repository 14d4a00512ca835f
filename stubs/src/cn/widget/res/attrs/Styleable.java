// Stand-in for the widget library's attribute ids (cn.widget.res.attrs.Styleable); the attr is in res/values/attrs.xml.
package cn.widget.res.attrs;

public class Styleable {
	public static final int[] scrollScreenAttrs = { cn.cn21.where.android.R.attr.defaultScreen };
}
