/*
 * Links a nested ViewPager2 to an outer one, so that dragging past either end of the inner pager
 * moves the outer pager by one page. scrollTab registers a single callback on the inner pager.
 * onPageScrolled records the current page and, while the user is dragging, each pixel offset.
 * onPageScrollStateChanged acts when scrolling settles to idle: if the page is the same one the
 * previous settle ended on, the gesture did not change pages. In that case, page 0 steps the outer
 * pager back, and the last page steps it forward when scrollFoot is set. Every page selection is
 * also forwarded to the optional listener.
 */
package com.lorvivik.eddictcontrol.gui.home;

import androidx.viewpager2.widget.ViewPager2;

import com.lorvivik.eddictcontrol.MainActivity;
import com.lorvivik.eddictcontrol.utils.KLog;

import java.util.ArrayList;

public class TabFragmentHelp {

    /**
     * Receives each page selection of the inner pager, called from the callback's onPageSelected.
     */
    public interface onPageSelectedListen{
        void onPageSelected(int position);

    }

    /**
     * 开启viewpage监听，左右滑动到最边缘时滑动上层viewpage
     * @param viewPager2
     * @param childSize
     */
    public void scrollTab(ViewPager2 viewPager2, int childSize, ViewPager2 tempViewPage, boolean scrollFoot, MainActivity activity, onPageSelectedListen listen) {
        // childSize must equal the inner pager's page count, because the right-edge branch
        // compares against childSize - 1. tempViewPage is the outer pager that gets moved.
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Page index from the latest onPageScrolled, which is the page at or left of the
            // current scroll offset.
            private int currentPosition = 0;
            // Page the previous idle settle ended on; it starts at 0, so an edge drag on page 0
            // counts from the very first gesture.
            private float oldPositon = 0;
            private int currentState = 0;
            // Pixel offsets seen during the current drag, emptied at every idle settle.
            private ArrayList<Integer> scrolledPixeledList = new ArrayList<>();

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                currentState = state;
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // An unchanged page across a gesture is treated as an overscroll only when
                    // that page is 0 or childSize - 1.
                    if (currentPosition == oldPositon) {
                        // Falling offsets mean the drag went toward the previous page and snapped
                        // back, so it is ignored. Example: recorded 900, 850, 700 gives 700 - 900
                        // = -200 < 0, so the list is cleared and nothing moves.
                        if (scrolledPixeledList.size() > 1 && scrolledPixeledList.get(scrolledPixeledList.size() - 1) - scrolledPixeledList.get(0) < 0) {
                            scrolledPixeledList.clear();
                            return;
                        }

                        // Left edge: the outer pager goes back one page only if it is not already
                        // on its first page.
                        if (currentPosition == 0) {
                            int current = tempViewPage.getCurrentItem();
                            KLog.i("到达最左一个继续往左滑...." + current);
                            if (current > 0) {
                                tempViewPage.setCurrentItem(current - 1);
                            } else if (current == 0) {
                                if (activity != null) {
                                    int mainCurrent = activity.getMainViewPage().getCurrentItem();
                                }
                            }
                        } else if (currentPosition == childSize - 1) {
                            KLog.i("到达最右一个继续往右滑....");
                            // Right edge: the outer pager advances only when scrollFoot is true
                            // and it is not already on its last adapter item.
                            if (scrollFoot) {
                                if(tempViewPage.getCurrentItem()<tempViewPage.getAdapter().getItemCount()-1){
                                    tempViewPage.setCurrentItem(tempViewPage.getCurrentItem() + 1);
                                }


                            }
                        }
                    }
                    // Saves this settle's page, so the next idle can tell whether a gesture
                    // changed pages.
                    oldPositon = currentPosition;
                    scrolledPixeledList.clear();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                currentPosition = position;

                // Only offsets from an active drag are kept, so frames from the settle after
                // release don't affect the direction check.
                if (currentState == ViewPager2.SCROLL_STATE_DRAGGING) {
                    scrolledPixeledList.add(positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if(listen!=null){
                    listen.onPageSelected(position);
                }
            }
        });
    }
}
