/*
 * Supplies the title and the selected and unselected icon resource ids that the FlycoTabLayout
 * library reads for each tab through CustomTabEntity.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.tabs;

import com.flyco.tablayout.listener.CustomTabEntity;

public final class TabEntity implements CustomTabEntity {
	public String title;
	public int selectedIcon;
	public int unselectedIcon;

	public TabEntity(String title, int selectedIcon, int unselectedIcon) {
		this.title = title;
		this.selectedIcon = selectedIcon;
		this.unselectedIcon = unselectedIcon;
	}

	@Override
	public final String getTabTitle() {
		return title;
	}

	@Override
	public final int getTabSelectedIcon() {
		return selectedIcon;
	}

	@Override
	public final int getTabUnselectedIcon() {
		return unselectedIcon;
	}
}
