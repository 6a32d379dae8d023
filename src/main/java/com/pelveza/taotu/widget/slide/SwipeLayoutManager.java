/*
 * Process-wide singleton that tracks the one SwipeLayout whose menu is open, created lazily when
 * getInstance first loads the holder class.
 */
package com.pelveza.taotu.widget.slide;

/**
 * 用来管理多个SwipeLayout的开启或关闭
 */

public class SwipeLayoutManager {

    private SwipeLayout mOpenInstance;

    private SwipeLayoutManager() {
    }

    private static class LazyHolder {
        private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();
    }

    public static SwipeLayoutManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public void setOpenInstance(SwipeLayout swipeInstance) {
        mOpenInstance = swipeInstance;
    }

    /**
     * 是否符合滑动要求
     */
    public boolean isCouldSwipe(SwipeLayout swipeInstance) {
        // True when nothing is open or the caller is the open layout, so it reports false for
        // every other layout until the open one closes.
        return isOpenInstance(swipeInstance) || mOpenInstance == null;
    }

    /**
     * 是否为当前已开启的SwipeLayout
     */
    public boolean isOpenInstance(SwipeLayout swipeInstance) {
        return swipeInstance == mOpenInstance;
    }

    /**
     * 关闭已开启的menu
     */
    public void closeOpenInstance() {
        if (mOpenInstance != null) {
            mOpenInstance.closeDeleteMenu();
            // Cleared so that isCouldSwipe lets any layout swipe again.
            mOpenInstance = null;
        }
    }

}
