/*
 * A consent notice dialog. Pressing its button stores a false flag in private shared preferences,
 * so shouldShowNote returns false from then on. The dialog can't be cancelled by back or by
 * touching outside, so that button is the only way to close it. showDialog keeps one static
 * instance and builds a new one only when none is showing.
 */
package com.zalnoro.CustomView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import cn.cn21.where.android.R;

// 同意提示对话框，确认后不再显示
public class CarePermanentConsentDialog extends Dialog implements android.view.View.OnClickListener{
	private Context context;
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.Location_alert_but:{
			// Uses the same preferences file and key that shouldShowNote reads.
			SharedPreferences preferences  = context.getSharedPreferences("ctcare_20130428",
					Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("CarePermanentConsentCustomDialogNote", false);
			editor.commit();
			this.dismiss();
		}break;
		}
	}

	public CarePermanentConsentDialog(Context context) {
		super(context, R.style.LocationDialog);
		this.context = context;
		this.setCanceledOnTouchOutside(false); 
		this.setCancelable(false);
     setContentView(R.layout.care_permanent_consent_alert_dialog);
 }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The content view was set in the constructor, so the button can be found here when
		// onCreate runs on first show.
		findViewById(R.id.Location_alert_but).setOnClickListener(this);
	}
	
	static CarePermanentConsentDialog current = null;
	public static void showDialog(Context ctx)
	{	
		if( current==null || current.isShowing()==false )
		{
			current = new CarePermanentConsentDialog(ctx);
			
			current.show();
		}
	}
	
	
    /**
     * 是否显示提示
     * @param context
     * @return boolean
     */
    public static boolean shouldShowNote(Context context) {
        SharedPreferences sp =  context.getSharedPreferences("ctcare_20130428",
                Activity.MODE_PRIVATE);
	        // Defaults to true, so the note keeps showing until the button has been pressed once.
	        return sp.getBoolean("CarePermanentConsentCustomDialogNote", true);
	                
    }

}
