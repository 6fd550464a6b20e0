/*
 * Screen for adding or editing a shipping address. At creation it reads a province, city and
 * county tree from the province.json asset into three parallel lists. When the intent carries an
 * id extra, it fills the form from extras. On save it checks the fields and posts them to the shop
 * endpoint /address/saveAddress. A response with code 0 posts the string event "saveAddress" on
 * the default EventBus and closes the screen.
 */
package com.lanlalor.xiubo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanlalor.xiubo.model.bean.JsonBean;
import com.lanlalor.xiubo.utils.HnUiUtils;
import com.google.gson.Gson;
import com.hn.library.base.BaseActivity;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParams;
import com.hn.library.utils.HnToastUtils;
import com.luskk.jskg.R;
import com.tencent.qcloud.uikit.common.component.datepicker.builder.OptionsPickerBuilder;
import com.tencent.qcloud.uikit.common.component.datepicker.listener.OnOptionsSelectListener;
import com.tencent.qcloud.uikit.common.component.datepicker.view.OptionsPickerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

@Route(path = "/app/AddressAddActivity")
public class AddressAddActivity extends BaseActivity implements View.OnClickListener {
    //新增收货地址
    public EditText edi_name, edi_phone, edi_address;
    public TextView tv_address, tv_title_address;
    public CheckBox checkbox;
    /**
     * Set from intent extras when editing or from the picker; saveAddress refuses to send while
     * any of them is empty.
     */
    public String province, city, county;
    /**
     * -1 marks a new address; any other value is the server id of the address being edited and is
     * sent back on save.
     */
    public int id;

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setImmersion(this);

        //隐藏title
        setShowTitleBar(false);

        //点击事件
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(com.lanlalor.xiubo.R.id.lin_address).setOnClickListener(this);
        findViewById(com.lanlalor.xiubo.R.id.tv_save).setOnClickListener(this);

        edi_name = findViewById(com.lanlalor.xiubo.R.id.edi_name);
        edi_phone = findViewById(com.lanlalor.xiubo.R.id.edi_phone);
        tv_address = findViewById(com.lanlalor.xiubo.R.id.tv_address);
        edi_address = findViewById(com.lanlalor.xiubo.R.id.edi_address);
        checkbox = findViewById(org.litepal.R.id.checkbox);
        tv_title_address = findViewById(com.lanlalor.xiubo.R.id.tv_title_address);

        //解析地址
        initJsonData();
    }


    @Override
    public void getInitData() {
        //判断是新增还是编辑
        Intent intent = getIntent();
        // An intent without an id extra yields -1 and takes the new-address branch below.
        id = intent.getIntExtra("id", -1);
        if (id != -1) {
            String name = intent.getStringExtra("receiver");
            String phone = intent.getStringExtra("phone");
            province = intent.getStringExtra("province");
            city = intent.getStringExtra("city");
            county = intent.getStringExtra("county");
            String address = intent.getStringExtra("address");

            edi_name.setText(name);
            edi_phone.setText(phone);
            tv_address.setText(province + " " + city + " " + county);
            edi_address.setText(address);

            boolean isDefault = intent.getBooleanExtra("isDefault", false);
            checkbox.setChecked(isDefault);

            // The isDefault extra falls back to false, so an edit intent without it leaves the
            // checkbox unchecked.
            tv_title_address.setText("编辑地址");
        } else {
            tv_title_address.setText("新增收货地址");
        }


    }

    @Override
    public int getContentViewId() {
        return com.lanlalor.xiubo.R.layout.activity_address_add;
    }

    @Override
    public void onClick(View v) {
        // This local view id shadows the address id field inside onClick only.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == com.lanlalor.xiubo.R.id.lin_address) {
            hideSoftKeyboard();
            // The keyboard of the focused view is hidden before the picker opens.
            showPickerView();
        } else if (id == com.lanlalor.xiubo.R.id.tv_save) {
            saveAddress();
        }
    }

    public void hideSoftKeyboard() {
        View localView = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (localView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //保存地址
    private void saveAddress() {
        //获取数据并且判断是否为空
        String name = edi_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            HnToastUtils.showToastShort("请输入收货人名字");
            return;
        }
        String phone = edi_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            HnToastUtils.showToastShort("请输入手机号码");
            return;
        }
        // Only the length is checked, so any 11-character input such as "12345678901" passes.
        if (phone.length() != 11) {
            HnToastUtils.showToastShort("请输入正确的手机号码");
            return;
        }

        // Province, city and county come from the picker or intent extras, not from an edit field,
        // so they are checked as fields rather than read from views.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(county)) {
            HnToastUtils.showToastShort("请选择省市区");
            return;
        }
        String address = edi_address.getText().toString();
        if (TextUtils.isEmpty(address)) {
            HnToastUtils.showToastShort("请输入详细地址");
            return;
        }

        //拼凑参数
        RequestParams params = new RequestParams();
        //id
        if (id != -1) {
            // The id goes into the request only when editing; a new address is sent without one.
            params.put("id", id);
        }
        //收货人名字
        params.put("receiver", name);
        //手机号码
        params.put("phone", phone);
        //省份
        params.put("province", province);
        //城市
        params.put("city", city);
        //县
        params.put("county", county);
        //详细地址
        params.put("address", address);
        //是否为默认地址
        params.put("isDefault", checkbox.isChecked());

        //发送请求
        HnHttpUtils.postShopRequest("/address/saveAddress", params, "saveAddress", new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String tag) {
                // Only code 0 counts as success; any other code leaves the screen open and shows
                // no message.
                if (model.getC() == 0) {
                    // The event is posted before finish, as the plain string "saveAddress".
                    EventBus.getDefault().post("saveAddress");
                    finish();
                }
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                HnToastUtils.showToastShort(errMsg);
            }
        });

    }


    //获取地址string
    public List<String> options1Items;
    /**
     * options2Items.get(p) holds the city names of province p, and options3Items.get(p).get(c) the
     * area names of city c in that province; all three lists share province indices.
     */
    public ArrayList<ArrayList<String>> options2Items;
    public ArrayList<ArrayList<ArrayList<String>>> options3Items;

    //选择城市
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.size() > 0 ? options1Items.get(options1) : "";
                // Positions (0, 1, 2) pick options1Items[0], then options2Items[0][1], then
                // options3Items[0][1][2]; a level with no entries yields an empty string instead.
                city = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(option2) : "";
                county = options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0 ? options3Items.get(options1).get(option2).get(options3) : "";
                //处理响应
                tv_address.setText(province + " " + city + " " + county);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // All three levels are passed together so the picker can link the city and area wheels to
        // the selected province and city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    //获取省市区json
    private void initJsonData() {
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();

        // If the asset cannot be read this is an empty string, which parseData turns into an empty
        // list, leaving all three option lists empty.
        String rgJson = getJson(this, "province.json");

        ArrayList<JsonBean> jsonBean = parseData(rgJson);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            options1Items.add(jsonBean.get(i).getName());

            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // City names and their area lists are appended in the same loop, so index c matches in
            // CityList and Province_AreaList.
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                CityList.add(jsonBean.get(i).getCityList().get(c).getName());

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }

    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            // Any exception, including the one from parsing an empty string, is caught below; the
            // list then holds only the entries parsed before it.
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is turned back into text so Gson can map it onto JsonBean.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // try-with-resources closes the reader, and with it the asset stream, even when reading
        // fails.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped as lines are joined, so the result is one line of JSON
                // text.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
