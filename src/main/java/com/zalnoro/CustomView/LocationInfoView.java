/*
 * Shows one person's location card with a name, time, distance and place, plus a contact panel
 * with phone and SMS buttons that swaps with the info panel. It can inflate its own layout, handed
 * out by getContentView, or bind to views in a layout the caller already has. Either way each
 * icon, phone, SMS or status click goes, with the fixed position, to the LocationActionListener
 * set by setActionListener, which must be set before such a click. The arrow buttons only swap the
 * two panels.
 */
package com.zalnoro.CustomView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cn21.where.android.R;

import java.util.HashMap;

public class LocationInfoView
  extends RelativeLayout
{
  /**
   * Set only by the inflating constructor; stays null when built from an existing layout.
   */
  View contentView;
  ImageView toLeftButton;
  ImageView toRightButton;
  TextView nameText;
  TextView timeText;
  TextView distanceText;
  TextView locationText;
  TextView phoneButton;
  TextView smsButton;
  RelativeLayout contactLayout;
  RelativeLayout locationInfoLayout;
  RelativeLayout statusLayout;
  ImageView friendIcon;
  /**
   * Read by the forwarding listeners on each click, so it can be replaced at any time.
   */
  LocationActionListener listener;
  Context context;
  /**
   * Index passed back to the listener; fixed at construction.
   */
  int position;
  
  public LocationInfoView(Context context, int position)
  {
    super(context);
    this.context = context;
    this.position = position;
    initViews(context);
  }
  
  /**
   * Reads its child views from the given layout, which must contain every id that
   * initViewsFromLayout looks up.
   */
  public LocationInfoView(RelativeLayout layout, Context context, int position)
  {
    super(context);
    this.context = context;
    this.position = position;
    initViewsFromLayout(context, layout);
  }
  
  private void initViews(Context context)
  {
    // Inflated without a parent and never added to this RelativeLayout, so the caller must attach
    // getContentView() for the card to appear.
    View view = LayoutInflater.from(context).inflate(R.layout.location_infos_layout, null);
    contentView = view;
    friendIcon = ((ImageView)view.findViewById(R.id.friend_icon));
    toLeftButton = ((ImageView)view.findViewById(R.id.toleft_btn));
    toRightButton = ((ImageView)view.findViewById(R.id.toright_btn));
    nameText = ((TextView)view.findViewById(R.id.name));
    timeText = ((TextView)view.findViewById(R.id.time));
    distanceText = ((TextView)view.findViewById(R.id.distance));
    locationText = ((TextView)view.findViewById(R.id.location));
    phoneButton = ((TextView)view.findViewById(R.id.phone_btn));
    smsButton = ((TextView)view.findViewById(R.id.sms_btn));
    contactLayout = ((RelativeLayout)view.findViewById(R.id.contact_layout));
    locationInfoLayout = ((RelativeLayout)view.findViewById(R.id.location_info_layout));
    statusLayout = ((RelativeLayout)view.findViewById(R.id.location_status_layout));
    // The info panel starts visible. The contact panel is INVISIBLE, so it still keeps its
    // space.
    locationInfoLayout.setVisibility(View.VISIBLE);
    contactLayout.setVisibility(View.INVISIBLE);
    // Left arrow brings back the info panel, right arrow shows the contact panel.
    toLeftButton.setOnClickListener(new ShowLocationInfoListener(this));
    toRightButton.setOnClickListener(new ShowContactListener(this));
    phoneButton.setOnClickListener(new PhoneListener(this));
    smsButton.setOnClickListener(new SmsListener(this));
    friendIcon.setOnClickListener(new FriendIconListener(this));
    statusLayout.setOnClickListener(new StatusListener(this));
  }
  
  /**
   * Same lookups and listeners as initViews, using the FromLayout listener classes that behave the
   * same way; contentView is left unset.
   */
  private void initViewsFromLayout(Context context, RelativeLayout layout)
  {
    friendIcon = ((ImageView)layout.findViewById(R.id.friend_icon));
    toLeftButton = ((ImageView)layout.findViewById(R.id.toleft_btn));
    toRightButton = ((ImageView)layout.findViewById(R.id.toright_btn));
    nameText = ((TextView)layout.findViewById(R.id.name));
    timeText = ((TextView)layout.findViewById(R.id.time));
    distanceText = ((TextView)layout.findViewById(R.id.distance));
    locationText = ((TextView)layout.findViewById(R.id.location));
    phoneButton = ((TextView)layout.findViewById(R.id.phone_btn));
    smsButton = ((TextView)layout.findViewById(R.id.sms_btn));
    contactLayout = ((RelativeLayout)layout.findViewById(R.id.contact_layout));
    locationInfoLayout = ((RelativeLayout)layout.findViewById(R.id.location_info_layout));
    locationInfoLayout.setVisibility(View.VISIBLE);
    statusLayout = ((RelativeLayout)layout.findViewById(R.id.location_status_layout));
    contactLayout.setVisibility(View.INVISIBLE);
    toLeftButton.setOnClickListener(new ShowLocationInfoFromLayoutListener(this));
    toRightButton.setOnClickListener(new ShowContactFromLayoutListener(this));
    phoneButton.setOnClickListener(new PhoneFromLayoutListener(this));
    smsButton.setOnClickListener(new SmsFromLayoutListener(this));
    friendIcon.setOnClickListener(new FriendIconFromLayoutListener(this));
    statusLayout.setOnClickListener(new StatusFromLayoutListener(this));
  }
  
  /**
   * INVISIBLE rather than GONE keeps both panels' space, so the card does not change size when
   * they swap.
   */
  final void showLocationInfo()
  {
    locationInfoLayout.setVisibility(View.VISIBLE);
    contactLayout.setVisibility(View.INVISIBLE);
  }
  
  final void showContact()
  {
    locationInfoLayout.setVisibility(View.INVISIBLE);
    contactLayout.setVisibility(View.VISIBLE);
  }
  
  public View getContentView()
  {
    return contentView;
  }
  
  public void setActionListener(LocationActionListener listener)
  {
    this.listener = listener;
  }
  
  /**
   * Reads the keys nickname, time, distance and location; a missing key gives null for that
   * field's text.
   */
  public void bindLocationInfo(HashMap<String, String> info)
  {
    String nickname = info.get("nickname");
    String time = info.get("time");
    String distance = info.get("distance");
    String location = info.get("location");
    nameText.setText(nickname);
    timeText.setText(time);
    distanceText.setText(distance);
    locationText.setText(location);
  }
}
