package galsatro.home.workout.no.equipment.MyWorkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import galsatro.home.workout.no.equipment.R;

/**
 * Dialog with three swipeable pages (Frag_One, Frag_Two, Frag_Three). The constructor values are
 * only the selections each page first shows and stores.
 */
public class Frag_MyWorkout extends DialogFragment {
    private static final int NUM_PAGES = 3;
    private ViewPager2 viewPager;
    private int myID;
    private int one_select;
    private int two_select;
    private int three_day;
    private int four_select;

    OnCallbackReceived mCallback;

    public Frag_MyWorkout(int myID, int one_select, int two_select, int three_day, int four_select) {
        Bundle bundle = new Bundle();
        bundle.putIntArray("values", new int[]{myID, one_select, two_select, three_day, four_select});
        setArguments(bundle);
    }

    // The system re-creates the dialog with this one, after a rotation for example; the values
    // come back from the arguments.
    public Frag_MyWorkout() {
    }

    ScreenSlidePagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] values = getArguments().getIntArray("values");
        myID = values[0];
        one_select = values[1];
        two_select = values[2];
        three_day = values[3];
        four_select = values[4];
        // Re-created, an edit no longer has its row to hand OK to, so it closes instead.
        if (savedInstanceState != null && getArguments().getBoolean("edit")) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_my_workout, container, false);

        // อ้างอิงตัว pager
        viewPager = rootView.findViewById(R.id.pager);

        // เตรียมอะแด็ปเตอร์
        pagerAdapter = new ScreenSlidePagerAdapter(this);
        // The adapter is bound to this dialog, so the pages live in its child fragment manager
        // and go with it when it is dismissed.
        viewPager.setAdapter(pagerAdapter);
        // All three pages are created at once, so each stores its preset before OK is pressed.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(new ZoomOutPageTransformer());


        //Btn OK
        TextView txtOK = rootView.findViewById(R.id.txtOK);
        txtOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only myID is handed on. The chosen values exist only in the "SHAREPRE"
                // preferences that the pages write on every change.
                mCallback.Update(myID);
                dismiss();
            }
        });

        //Btn Cancel
        TextView txtCancel = rootView.findViewById(R.id.txtCancel);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses. Values the pages already wrote to "SHAREPRE" stay
                // written.
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        try {
            // A callback set before show (a row's holder, for an edit) is kept; otherwise the
            // host, which must implement OnCallbackReceived for the OK button to work.
            if (mCallback == null) mCallback = (OnCallbackReceived) a;
        } catch (ClassCastException e) {
        }
    }

    public interface OnCallbackReceived {
        void Update(int x);
    }

    /**
     * การสร้าง Custom Transformers โดยต้อง Implemented PageTransformer
     */
    private class ZoomOutPageTransformer implements ViewPager2.PageTransformer {

        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        /**
         * position is the page's offset from the centre in page widths: 0 is centred, -1 is one
         * page left and 1 is one page right.
         */
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            // Pages more than one width away are made fully transparent, and their scale and
            // translation keep whatever was last set.
            if (position < -1) {
                view.setAlpha(0f);
            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // For example, position -0.1 on a 1080x1920 page gives scale 0.9, horzMargin 54
                // and vertMargin 96, so translation is 54 - 48 = 6 px and alpha is 0.5 +
                // 0.05/0.15*0.5 ≈ 0.67. From |position| 0.15 onward, scale stays 0.85 and alpha
                // stays 0.5.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) /
                                (1 - MIN_SCALE) * (1 - MIN_ALPHA));
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0f);
            }
        }
    }

    /**
     * ตัวจัดการ Data และสั่ง Fragment แสดงผลบน ViewPager2
     */
    private class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        public ScreenSlidePagerAdapter(Fragment fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment frag = null;

            switch (position) {
                case 0:
                    frag = new Frag_One(one_select);
                    break;
                case 1:
                    frag = new Frag_Two(two_select);
                    break;
                case 2:
                    frag = new Frag_Three(three_day, four_select);
                    break;
                // Reached only if NUM_PAGES grows past 3, since positions run 0..NUM_PAGES-1.
                default:
                    frag = new Frag_One(one_select);
                    break;
            }
            return frag;
        }

        @Override
        public int getItemCount() {
            return NUM_PAGES;
        }


    }

}
