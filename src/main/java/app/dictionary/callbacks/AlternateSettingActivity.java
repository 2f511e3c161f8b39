package app.dictionary.callbacks;

import com.dalmedor.a_common.SettingActivityPagerABAZ;

/**
 * The engine order screen opened in setting mode 2: the same two tabs, rows and up buttons as
 * SettingActivityPagerABAZ, which does all the work.
 */
public class AlternateSettingActivity extends SettingActivityPagerABAZ {
}
