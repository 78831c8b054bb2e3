/*
 * Shows the Nujuk list. On view creation it wires an empty list to a NujukAdapter and starts a
 * NujukLoadTask, which fills that same list and switches between the list and no-data views in
 * rootView.
 */
package kr.co.brivitix.waspace;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

public final class NujukFragment extends Fragment {

   ArrayList items;
   NujukAdapter adapter;
   ListView listView;
   View rootView;
   
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = inflater.inflate(R.layout.sudang_nujuk_list, container, false);


      // A fresh list each time the view is created; the adapter and the task both use this field,
      // so it must exist before the task starts.
      items = new ArrayList();
      adapter = new NujukAdapter(this, getActivity(), items);

      listView = (ListView) rootView.findViewById(R.id.list);
      listView.setAdapter(adapter);

      NujukLoadTask loadTask = new NujukLoadTask( this );
      loadTask.execute(null, null, null);

      return rootView;
   }
}
