package kr.co.brivitix.waspace;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

// 리스트뷰에 붙어서 사용되는 어댑터
final class CoinListAdapter extends BaseAdapter {

    /**
     * Provides decimalFormat, which onCreateView sets before this adapter is created.
     */
    final MyCoinListFragment owner;

    Context context;
    ArrayList items;
    int itemLayout;
    //생성자를 통해 전달받은 컨텍스트를 가져오기 위한 인플레이터 /ListView 레이아웃 인플레이션을 위한
    LayoutInflater inflater;

    //매개변수 type 어댑터 생성자
    public CoinListAdapter(MyCoinListFragment owner, Context context, ArrayList items){
        this.owner = owner;
        this.context = context;
        //생성자로부터 전달 받은 매개변수 Context를 가져와서 inflater를 get
        inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        // Layout used for each row.
        this.itemLayout = R.layout.my_coin_list_item;
    }

    //getCount() : 어댑터가 관리하는 데이터의 개수를 반환 #getCount 는 어댑터가 가지고 있는 아이템의 개수입니다.
    @Override
    public int getCount() {
        return items.size();
    }

    //getItem() : 특정 위치의 데이터를 반환 #getItem 은 0부터 가져와야하는 아이템의 위치값 입니다.(0, 1, 2 ... )
    @Override
    public Object getItem(int i) {
        CoinTradeItem item = (CoinTradeItem)items.get(i);
        // Returns the row's week text, not the CoinTradeItem itself.
        return item.week;
    }

    //getItemId() : 아이템의 Id 를 반환
    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // 레이아웃을 inflation 하여 convertView 참조 획득
        if (convertView == null) {
            // Reused rows skip inflation. Every field below is set on each call, so no stale
            // values remain.
            convertView = inflater.inflate(itemLayout, viewGroup, false);
        }
        //각 아이템에 있는 레이아웃을 찾아주고 데이터를 식별해서 집어넣음.

        TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        tv_date.setText(((CoinTradeItem)items.get(i)).week);

        TextView tv_kind = (TextView) convertView.findViewById(R.id.tv_kind);
        tv_kind.setText(((CoinTradeItem)items.get(i)).kindName);

        // An amount1 of zero marks an outgoing row: amount2 in blue with a minus sign and the
        // receiver id. Otherwise amount1 shows in red with the sender id. With "#.########", 12.5
        // shows as "12.5" and 3.0 as "3".
        if( ((CoinTradeItem)items.get(i)).amount1 == 0 ) {
            ((TextView)convertView.findViewById(R.id.tv_amt)).setTextColor(Color.parseColor("#006ddb"));	// 파란색으로 바꾸기
            ((TextView)convertView.findViewById(R.id.tv_amt)).setText("-" + owner.decimalFormat.format(((CoinTradeItem)items.get(i)).amount2));
            ((TextView)convertView.findViewById(R.id.tv_uid)).setText(((CoinTradeItem)items.get(i)).receiverUid);
        } else {
            ((TextView)convertView.findViewById(R.id.tv_amt)).setTextColor(Color.parseColor("#ff0000")); 	// 빨강으로 변경
            ((TextView)convertView.findViewById(R.id.tv_amt)).setText(owner.decimalFormat.format(((CoinTradeItem)items.get(i)).amount1));
            ((TextView)convertView.findViewById(R.id.tv_uid)).setText(((CoinTradeItem)items.get(i)).senderUid);
        }

        return convertView;
    }
}
