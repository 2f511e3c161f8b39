/*
 * Backs a settings list from a LinkedList of SearchEngine items, building each row from one layout
 * in getView. The icon is chosen by the item's numeric code: the listed codes share one settings
 * drawable, and every other code uses the item's own icon name. The name is resolved to a drawable
 * id in the activity's package. The row button stores its position as its tag and gets a
 * ClickDispatcher built from this adapter and 1.
 */
package app.dictionary.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmedor.a_common.SettingActivityPagerABAZ;

import java.util.LinkedList;

/**
 * Each row shows an icon, a title and a button for one SearchEngine.
 */
public final class SettingListAdapter extends ArrayAdapter {
 public final Context context;
 public final SettingActivityPagerABAZ activity;

 public SettingListAdapter(SettingActivityPagerABAZ activity, Context context, LinkedList objects) {
  super(context, 2131427453, objects);
  this.activity = activity;
  this.context = context;
 }

 @Override
 public final View getView(int position, View convertView, ViewGroup parent) {
  View view = ((Activity) this.context).getLayoutInflater().inflate(2131427453, null);

  SearchEngine item = (SearchEngine) getItem(position);
  ImageView pos1 = (ImageView) view.findViewById(2131230923);
  SettingActivityPagerABAZ activity = this.activity;
  Resources res = activity.getResources();
  String imageName;
  // The listed codes all share one drawable name, while any other code takes its icon name from
  // the item.
  switch (item.code) {
   case 111311:
   case 111312:
   case 113120:
   case 121311:
   case 121312:
   case 131111:
   case 131112:
   case 131211:
   case 131212:
   case 131311:
   case 131314:
   case 131315:
   case 131321:
   case 131411:
   case 131412:
   case 131511:
   case 131512:
   case 131811:
   case 131812:
   case 131911:
   case 131912:
   case 132111:
   case 132112:
   case 132311:
   case 132312:
   case 132313:
   case 132314:
   case 132411:
   case 133111:
   case 133112:
   case 141311:
   case 141312:
   case 151311:
   case 151312:
   case 181311:
   case 181312:
   case 191311:
   case 191312:
   case 211311:
   case 211312:
   case 231311:
   case 231312:
   case 231313:
   case 231314:
   case 241311:
   case 311120:
   case 311311:
   case 311312:
    imageName = "naversetting";
    break;
   default:
    imageName = item.getIconName();
    break;
  }
  // getIdentifier looks the name up among drawables in the activity's package and yields 0 when no
  // drawable has that name.
  pos1.setImageResource(res.getIdentifier(imageName, "drawable", activity.getPackageName()));
  TextView textmenu = (TextView) view.findViewById(2131230925);
  textmenu.setText(item.getTitle());
  ImageButton imageButton = (ImageButton) view.findViewById(2131230924);
  // The position is stored on the button because one listener type serves every row and needs to
  // tell rows apart.
  imageButton.setTag(new Integer(position));
  imageButton.setOnClickListener(new ClickDispatcher(this, 1));
  return view;
 }
}
