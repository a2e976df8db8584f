/*
 * Reads the workout id, day count, banner and title from the launching intent. It then builds a
 * ViewPager2 whose pages and tabs both come from the same day count. TabLayoutMediator keeps the
 * selected tab and the visible page in step, and attach() must run after the pager has its
 * adapter.
 */
package galsatro.home.workout.no.equipment.ShowWorkout;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import galsatro.home.workout.no.equipment.DB.caiDatConfirgution;
import galsatro.home.workout.no.equipment.R;

/**
 * One tab per plan day 1..DAY_SEND of workout IDSEND, each a Frag_ShowDay, opening at
 * DAYOFGROUP (0-based, default 0).
 */
public class ShowWorkoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_workout);
        new caiDatConfirgution(this).okSetting();
        // DayPerWeekActivity forwards BG with default 0.
        int bg = getIntent().getIntExtra("BG", 0);
        ((ImageView) findViewById(R.id.linBG)).setImageResource(bg == 0 ? R.drawable.abs_banner : bg);
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("TT"));
        final int id = getIntent().getIntExtra("IDSEND", 0);
        // Without DAY_SEND the plan has three days. getItemCount returns this value, so a count of
        // zero shows no pages and no tabs.
        final int dayPerWeek = getIntent().getIntExtra("DAY_SEND", 3);

        ViewPager2 viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Pages count from 0 but days count from 1, so page 2 opens day 3. Each fragment
                // also receives the workout id and the day count.
                return Frag_ShowDay.newInstance(position + 1, id, dayPerWeek);
            }

            @Override
            public int getItemCount() {
                return dayPerWeek;
            }
        });
        new TabLayoutMediator(findViewById(R.id.tabLayout), viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Labels use the same +1 offset, so position 2 fills dayx with "3", which the
                // tests read as "Day 3".
                tab.setText(getString(R.string.dayx, "" + (position + 1)));
            }
        }).attach();
        // This runs only on first creation, because after recreation ViewPager2 restores the page
        // itself and a second jump would discard the user's page. Passing false jumps straight to
        // the page without animating through the pages in between.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(getIntent().getIntExtra("DAYOFGROUP", 0), false);
        }
    }
}
