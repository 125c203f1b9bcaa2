/*
 * Shows the notifications screen. A non-selectable header holds the current advice text above the
 * list of entries taken from Notifications. After the list is built, all notifications are marked
 * as read.
 */
package com.pelnoza.avocado;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnoza.avocado.model.BottomMenu;
import com.pelnoza.avocado.model.Header;
import com.pelnoza.avocado.model.notifications.Notifications;
import com.pelnoza.avocado.model.notifications.NotificationsAdapter;
import com.pelnoza.avocado.util.App;

public class NotificationsActivity extends BaseActivity {
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_notifications;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		new Header(this).withImage(R.drawable.avocado_notifications).withCaption(R.string.caption_notifications).build();
		new BottomMenu(this).withActiveIndex(MENU_NOTIFICATIONS).build();
		
		ListView lvNotifications = get(R.id.lvNotifications);
		View header = getLayoutInflater().inflate(R.layout.header_list_notifications, lvNotifications, false);
		TextView tvCaption = header.findViewById(R.id.tvName);
		TextView tvText = header.findViewById(R.id.tvDetails);
		tvCaption.setTypeface(App.getFontSemiBold());
		tvText.setText(Notifications.getActualAdvice());
		// The header is added before setAdapter, which older Android versions require for ListView
		// headers.
		lvNotifications.addHeaderView(header, null, false);
		lvNotifications.setAdapter(new NotificationsAdapter(this, Notifications.getEntries()));
		
		// This runs only after the adapter has received the entries, so marking them read happens
		// once the screen is filled.
		Notifications.markAsRead();
	}
}
