/*
 * Lists add-on dishes from the Constant arrays and lets the user raise or lower each quantity,
 * keeping a running total in shared preferences. The constructor replaces the four shared Constant
 * lists and fills one placeholder slot per add-on, so the lists and the arrays line up by
 * position. Each plus or minus click reads its position from the button tag and updates
 * listQuantity. It then adds or subtracts one unit price from the stored total, writes the new
 * total to cardPrice and preferences, and rebinds every row.
 */
package com.example.user.alatiffy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.user.alatiffy.R;
import com.example.user.alatiffy.configuration.Configuration;
import com.example.user.alatiffy.constant.Constant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Add-on list whose quantities live in the shared Constant lists, indexed by item position; bucket
 * is stored but not used.
 */
public class AdapterForAlacarteAddOns extends RecyclerView.Adapter<AdapterForAlacarteAddOns.CartHolder> implements View.OnClickListener{
   Context mContext;
   TextView bucket,cardPrice;
   /**
    * Holds the total computed by the most recent click, as the string that is both shown and
    * saved.
    */
   String lastAddesValue;
    /**
     * Creating an adapter discards any quantities held by an earlier one, because the shared lists
     * are replaced before settingValue refills them.
     */
    public AdapterForAlacarteAddOns(Context context, TextView bucketNumber,TextView card) {
        mContext = context;
        this.bucket=bucketNumber;
        this.cardPrice=card;
        Constant.listName=new ArrayList<>();
        Constant.listQuantity=new ArrayList<>();
        Constant.listPrice=new ArrayList<>();
        Constant.listId=new ArrayList<>();
        settingValue();
    }
    @Override
    public AdapterForAlacarteAddOns.CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View grid_adons = LayoutInflater.from(mContext).inflate(R.layout.alacarte_add_ons, parent, false);
        AdapterForAlacarteAddOns.CartHolder holder = new AdapterForAlacarteAddOns.CartHolder(grid_adons);
        return holder;
    }
    @Override
    public void onBindViewHolder(AdapterForAlacarteAddOns.CartHolder holder, int position) {
        System.out.println("getting the item lciidid  posisi"+Constant.listQuantity.get(position));
        holder.productName.setText(Constant.ADDONS_FOOD_NAME[position]);
        // Rows show listQuantity, so the notifyDataSetChanged call after a click is what makes a
        // new count visible.
        holder.coumtItem.setText(Constant.listQuantity.get(position).toString());
        holder.price.setText(Constant.ADDONS_FOOD_PRICE[position]);
        // Images come from SEPCIAL_FOOD_IMG at the same position and are scaled to 50 by 50
        // pixels.
        Picasso.with(mContext)
                .load(Constant.SEPCIAL_FOOD_IMG[position])
                .resize(50,50)
           .into(holder.foodImge);
        holder.plusBtn.setOnClickListener(this);
        // The tag carries the row position to onClick; it is reset on every bind because holders
        // are recycled across rows.
        holder.plusBtn.setTag(position);
        holder.minusBtn.setOnClickListener(this);
        holder.minusBtn.setTag(position);
    }
    @Override
    public int getItemCount() {
        // Row count follows ADDONS_FOOD_ID, so the name, price and image arrays must be at least
        // as long.
        return (Constant.ADDONS_FOOD_ID == null) ? 0 : Constant.ADDONS_FOOD_ID.length;
    }
public class CartHolder extends RecyclerView.ViewHolder {
    private ImageView plusBtn, minusBtn,foodImge;
    private TextView productName,coumtItem,price;
        public CartHolder(View gridView) {
            super(gridView);
            plusBtn = (ImageView) gridView.findViewById(R.id.plus_btn);
            minusBtn = (ImageView) gridView.findViewById(R.id.minus_btn);
            productName = (TextView) gridView.findViewById(R.id.product_name);
            coumtItem=(TextView)gridView.findViewById(R.id.counter);
            price=(TextView)gridView.findViewById(R.id.product_price);
            foodImge=(ImageView)gridView.findViewById(R.id.special_food_img);
        }
    }
    @Override
    public void onClick(View v) {
        String previousValue;
        System.out.println("checking values-->"+v.getTag());
        // The tag holds the boxed Integer set in onBindViewHolder, unboxed here.
        int pos = (int) v.getTag();
        switch (v.getId()) {
            case R.id.plus_btn:
                //here were perform the pluse
                int quan = (int) Constant.listQuantity.get(pos);
                System.out.println("getting the posisiont--->"+quan+"  and price-->>"+Constant.listQuantity.get(pos));
                 previousValue= Configuration.getSharedPrefrenceValue(mContext,Constant.TOTAL_PRICE_AT_BOTTOM);
                System.out.println("getting the initilali price--->"+previousValue);
                // With no stored total the click changes nothing: neither the quantity nor the
                // price is updated.
                if(previousValue!=null) {
                    try {
                        quan++;
                        System.out.println("getting the final price previus--->"+Constant.ADDONS_FOOD_PRICE[pos]+"que--"+quan);
                        // Each click adds one unit price, not price times quantity; for example, a
                        // total of "120" and a price of "40" give "160".
                        lastAddesValue =  calculatePrice(previousValue,1,Constant.ADDONS_FOOD_PRICE[pos]);
                        cardPrice.setText(lastAddesValue);
                        // After settingValue the lists hold one slot per add-on, so this branch
                        // runs whenever there are add-ons.
                        if(Constant.listName.size()>0){
                            boolean found=false;
                            for(int i=0;i<Constant.listName.size();i++){
                                System.out.println("getting compare values-->"+Constant.ADDONS_FOOD_ID[pos]+" and list values-->"+Constant.listId.get(i));
                                // Matches by ID; listId holds the empty placeholder until an
                                // item is first added, so only added items match.
                                if(Constant.ADDONS_FOOD_ID[pos].equals(Constant.listId.get(i).toString())){
                                    Log.d( "Equals.",Constant.ADDONS_FOOD_ID[pos]+", "+Constant.listId.get(i));
                                    //here found the vlaues then change value
                                    Constant.listQuantity.set(i, quan);
                                    found=true;
                                }
                                System.out.println("final plus values--->"+Constant.listQuantity.get(i));
                            }
                            // On the first plus for an item, its placeholder slot at the same
                            // position is filled with the real name, ID, price and count, which is
                            // what later clicks match on.
                            if(!found){
                                Log.d( "New.",Constant.ADDONS_FOOD_ID[pos]);
                                Constant.listName.set(pos,Constant.ADDONS_FOOD_NAME[pos]);
                                Constant.listId.set(pos,Constant.ADDONS_FOOD_ID[pos]);
                                Constant.listPrice.set(pos,Constant.ADDONS_FOOD_PRICE[pos]);
                                Constant.listQuantity.set(pos, quan);

                            }
                        }else{
                            Log.d( "First time.",Constant.ADDONS_FOOD_ID[pos]+"quan"+quan);
                            Constant.listName.set(pos,Constant.ADDONS_FOOD_NAME[pos]);
                            Constant.listId.set(pos,Constant.ADDONS_FOOD_ID[pos]);
                            Constant.listPrice.set(pos,Constant.ADDONS_FOOD_PRICE[pos]);
                            Constant.listQuantity.set(pos, quan);
                        }

                        // The saved total is what the next click reads as previousValue, so totals
                        // accumulate from click to click.
                        Configuration.setSharedPrefrenceValue(mContext,Constant.PREFS_NAME,
                                Constant.TOTAL_PRICE_AT_BOTTOM, lastAddesValue);

                          notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.minus_btn:
                //minus
                int quanMinus = (int) Constant.listQuantity.get(pos);
                System.out.println("getting the final value posiiiit-->"+quanMinus);
                // Quantities stop at zero, so a minus click on an item at zero does nothing.
                if (quanMinus> 0) {
                    quanMinus--;
                     previousValue= Configuration.getSharedPrefrenceValue(mContext,Constant.TOTAL_PRICE_AT_BOTTOM);
                   // The count is written at pos first; the loop below then copies it to any slot
                   // with a matching ID.
                   Constant.listQuantity.set(pos, quanMinus);
                    System.out.println("getting the final value inside thenvalues-->"+quanMinus);
                    lastAddesValue =  calculatePriceMinus(previousValue,1,Constant.ADDONS_FOOD_PRICE[pos]);
                    cardPrice.setText(lastAddesValue);
                    if(Constant.listName.size()>0){
                        for(int i=0;i<Constant.listName.size();i++){
                            // Only slots filled by an earlier plus click carry this add-on's ID,
                            // so only those match.
                            if(Constant.ADDONS_FOOD_ID[pos].equals(Constant.listId.get(i))){
                                Constant.listQuantity.set(i, quanMinus);
                            }
                            System.out.println("final minus values--->"+Constant.listQuantity.get(i));
                        }
                    }
                    Configuration.setSharedPrefrenceValue(mContext,Constant.PREFS_NAME,
                            Constant.TOTAL_PRICE_AT_BOTTOM, lastAddesValue);
                    notifyDataSetChanged();
                }
                break;

        }
    }

    /**
     * Parses both strings as integers and returns previous plus current times number as a string;
     * a non-integer string throws NumberFormatException, which the plus branch catches.
     */
    private String calculatePrice(String previsous,int number,String current){
        System.out.println("getting the final price last--->"+current+"que--"+number+"  previsu value--"+previsous);
        int pp=Integer.valueOf(previsous)+Integer.valueOf(current)*number;
        System.out.println("finalvalues--->"+pp);
      return pp+"";
    }
    /**
     * Always subtracts exactly one current price, so a previous "160" and a current "40" give
     * "120"; the number argument is only printed.
     */
    private String calculatePriceMinus(String previsous,int number,String current){
        System.out.println("getting the final price last--->"+current+"que--"+number+"  previsu value--"+previsous);
        int pp=Integer.valueOf(previsous)-Integer.valueOf(current)*1;
        System.out.println("finalvalues--->"+pp);
        return pp+"";
    }
    /**
     * Appends one placeholder entry per ADDONS_FOOD_ID element to each list, with quantity 0. It
     * needs ADDONS_FOOD_ID to be non-null and the lists to be freshly created and empty, since it
     * inserts at index i.
     */
    public void settingValue(){
        for (int i=0;i< Constant.ADDONS_FOOD_ID.length;i++){
            Constant.listName.add(i,"s");
            Constant.listId.add(i,"");
            Constant.listPrice.add(i,"46");
            Constant.listQuantity.add(i,0);


        }
    }}
