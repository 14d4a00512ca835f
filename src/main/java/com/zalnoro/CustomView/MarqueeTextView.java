/*
 * A TextView that reports itself as focused at all times. A marquee ellipsize on a TextView
 * scrolls only while the view is focused, so this one keeps scrolling; the constructors just pass
 * through to TextView.
 */
package com.zalnoro.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    // 重写isFocused方法，让其永远返回true，其他函数不要修改才能起到滚动的效果
    public boolean isFocused() {
        return true;
    }

}
