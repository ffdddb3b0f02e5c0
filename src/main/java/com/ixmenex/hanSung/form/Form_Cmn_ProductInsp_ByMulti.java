/*
 * Multi-item product inspection page. Each RFID read, or each barcode that a REST call turns into
 * an RFID code, is added to mProductList and drawn by whichever of two list adapters the radio
 * group selects. The style adapter shows one row per product degree code with its read count, and
 * the RFID adapter shows one row per read code. Both adapters mark a row as an error when the
 * product's color or size is blank. mProductList is the shared state: clear() empties it and the
 * close button asks for confirmation whenever rows exist.
 */
package com.ixmenex.hanSung.form;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixmenex.R;
import com.ixmenex.common.app.AbstPageFragment;
import com.ixmenex.common.app.Page;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Info_Null;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.scanner.connection.AbstScanner;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.utils.code.CodeOption;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.OnRfidUidReplaceListener;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.TextProperties;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.DefRest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

/**
 * (공통)제품실사 - 다중실사
 */
@Page(titleRes = R.string.common_inspection_multi)
public class Form_Cmn_ProductInsp_ByMulti extends AbstPageFragment<Form_Cmn_ProductInsp> {

    /**
     * Shows mProductList through two adapters registered under the radio ids rb_display_style and
     * rb_display_rfid. Each row carries its lookup key as its tag.
     */
    protected UsListView mListView;
    /**
     * Registered as the root fragment's scanner status view and also handed to both adapters.
     */
    protected UsCountView mCountView;
    /**
     * Its checked id picks the active adapter and also decides which product field
     * showProductDetail searches by.
     */
    protected UsRadioGroup mRgTpDisplay;

    /**
     * 재고 실사 목록
     */
    protected ProductList<Info_Null> mProductList = new ProductList<>();

    /**
     * Sets the scanner to read continuously and to report only new tags, then empties its queue
     * and ends any search mode.
     */
    @Override
    public boolean onInitializeScanner(boolean isScreenOn) {
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        ScannerHelper.Clear();              // 현재 Scanner의 큐에 있는 바코드 지움
        ScannerHelper.removeSearch();                     // 찾기 종료
        return true;
    }

    @Override
    public AbstScanner.Filter usingFilter() {
        return ProjectManager.onScannerSettingListener().getDefaultFilter();
    }


    @Override
    protected void clear() {
        mProductList.clear();
        mListView.reDraw();
        // Dropping queued reads along with the list keeps tags buffered before the reset from
        // being added to the freshly emptied list.
        ScannerHelper.Clear();              // 현재 Scanner의 큐에 있는 바코드 지움
    }

    @Override
    public void onInitRootFragment() {
        mRootFrag.setBottomButton(R.string.btn_clear, view -> clear());
        mRootFrag.setBottomButton(R.string.btn_close, view -> {
            // With no rows there is nothing to lose, so the page closes at once. Otherwise a
            // confirmation dialog is shown, and its listener calls replaceInitFragment.
            if (mListView.rows().size() == 0) {
                root.replaceInitFragment();
            } else {
                UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> root.replaceInitFragment()).setMsg(R.string.msg_close_yn).setNegativeButton().show();
            }
        });
    }

    /**
     * 선택한 제품의 RFID 목록과 코드 오류를 표시하고, 일련번호 누락을 검증
     */
    private void showProductDetail(View v) {
        // A selected row is required because its tag holds the key used to find the product.
        Row row = mListView.getSelectedRow();
        if (row == null) {
            UsToast.show(root, R.string.msg_no_selected);
            return;
        }
        UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
            // Set while the dialog is laid out and read again by the verify button and by
            // onShowingDailog. It stays null when no product matches the row tag.
            Product pd;

            @Override
            public void onLayoutInflated(UsDlgListView dlg, UsListView lv) {
                UsEditText et = dlg.addView(UsEditText.class);
                et.setEnabled(false);   // 수정불가
                et.setTitle(R.string.common_product_code);

                lv.setAdapter(adapter -> adapter
                        .addHeader(DefHeader.CD_RFIDUID, TextProperties.build().setReplace(new OnRfidUidReplaceListener()))    // RFID UID
                        .addHeader(DefHeader.DS_ERROR)            // 오류내용
                );
                // The tag's meaning depends on the active adapter. In the style view it is the
                // product degree code, and in the RFID view it is a single read code, so the
                // search field switches with the radio selection.
                pd = mProductList.find(mRgTpDisplay.getCheckedId() == R.id.rb_display_style ? Product.Field.PRODUCT_DEGREE_CODE : Product.Field.CODE, (String) row.getTag());
                if (pd != null) {
                    et.setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_DEGREE_CODE, pd));
                    // Sorts the product's own code list in place. This orders the dialog rows, and
                    // the verify step later takes its first and last serials from this list.
                    Collections.sort(pd.getCodes());
                    for (String code : (List<String>) pd.getCodes()) {
                        Row drow = lv.newRow();
                        drow.cell(DefHeader.CD_RFIDUID).setText(code);
                        StringBuilder msg = new StringBuilder();
                        List<CodeOption> options = new ArrayList<>();
                        // A code is flagged by each Mapping option whose get returns null for it.
                        // Options of other kinds are not checked.
                        for (CodeOption option : ProjectManager.onScannerSettingListener().getCodeOptionList(root)) {
                            if (option instanceof CodeOption.Mapping) {
                                if (((CodeOption.Mapping) option).get(code) == null) {
                                    options.add(option);
                                }
                            }
                        }
                        // For example, if two mapping options both fail, the error cell reads
                        // name1(orig1), name2(orig2), with the trailing separator kept, and the
                        // row gets the error background.
                        if (options.size() != 0) {
                            drow.setErrorBackgroundColor();
                            for (CodeOption option : options) {
                                msg.append(option.name()).append("(").append(option.getOrigrnalString(code)).append("), ");
                            }
                            drow.cell(DefHeader.DS_ERROR).setText(msg.toString());
                        }
                    }
                }
            }

            @Override
            public void onPositiveBtnClick(UsListView lv) {
                // This is reachable only when the button was enabled, meaning pd is non-null and
                // holds more than two codes, so lst is never empty here.
                List<Integer> lst = new ArrayList<>();
                for (String code : (List<String>) pd.getCodes()) {
                    // Characters 4 to 11 of each code (eight in all) are parsed as an integer
                    // serial. A code shorter than 12 characters, or non-digits in that span,
                    // throws.
                    lst.add(Integer.parseInt(code.substring(4, 12)));
                }
                List<Integer> veri = new ArrayList<>();
                // Every integer between the first and last parsed serials that no code supplied is
                // reported as missing. For example, serials 5, 6, 8 and 10 give 7 and 9.
                for (int i = lst.get(0); i <= lst.get(lst.size() - 1); i++) {
                    if (!lst.contains(i)) {
                        veri.add(i);
                    }
                }
                // When no serial is missing, only a success toast is shown and no second dialog
                // opens.
                if (veri.size() == 0) {
                    UsToast.show(root, R.string.msg_validate_success);
                    return;
                }
                // A second dialog shows the first and last serials and lists each missing one. It
                // has no negative button.
                UsDlgListView.build(root, (dlg, mLv) -> {
                    dlg.addView(UsEditText.class).setIntText(lst.get(0));
                    dlg.addView(UsEditText.class).setIntText(lst.get(lst.size() - 1));
                    mLv.setAdapter(adapter -> adapter.addHeader(DefHeader.TEMP1, Properties.build().setTitleRes(R.string.common_serial).setWidth(100)));
                    for (Integer num : veri) {
                        mLv.newRow().cell(DefHeader.TEMP1).setIntText(num);
                    }
                })
                        .removeNegativeButton()
                        .show();
            }

            @Override
            public void onShowingDailog(AlertDialog dialog, Button btnPositive, Button btnNegative) {
                // Verification stays disabled unless a product was found and it holds more than
                // two codes.
                btnPositive.setEnabled(pd != null && pd.getCodes().size() > 2);
            }
        }).setPositiveButtonListener(R.string.btn_verif).show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.form_cmn_product_insp, null, false);

        mCountView = v.findViewById(R.id.countview);
        // The same count view is also passed to both adapters below.
        mRootFrag.setScannerStatusView(mCountView);   // 스캐너 상태 표시

        // 라디오버튼
        mRgTpDisplay = v.findViewById(R.id.rg_type_display);
        // Switching the radio button swaps the list to the adapter registered under the same id.
        // Both adapters read the same mProductList.
        mRgTpDisplay.setOnCheckedChangeListener((group, checkedId) -> mListView.changeAdapter(checkedId));

        // 목록
        mListView = v.findViewById(R.id.us_listView);
        // Style view: one row per product degree code, showing the inspected quantity, with a
        // footer row.
        mListView.setAdapter(R.id.rb_display_style, new UsListView.OnProductAdapterInitialize<Info_Null>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.START))
                        .addHeader(DefHeader.QT_INSP).isHaveFooter(true);
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Null> pd) {
                // The degree code is both the row lookup key and the tag, so repeated reads of the
                // same product update one row instead of adding another.
                String key = pd.get(Product.Field.PRODUCT_DEGREE_CODE);
                Row row = adapter.row(key);
                if (row == null) {
                    row = adapter.newRow();
                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_DEGREE_CODE, pd));
                    row.setTag(key);
                }
                // The quantity is the number of codes the product holds and is rewritten on every
                // display.
                row.cell(DefHeader.QT_INSP).setIntText(pd.sizeCodes());
                // Blank color or size marks the row as an error. The check runs on every display,
                // so the row background follows the product's current values.
                if (StringUtils.isBlank(pd.color) || StringUtils.isBlank(pd.size)) {
                    row.setErrorBackgroundColor();
                } else {
                    row.setNormalBackgroundColor();
                }
            }
        });
        // RFID view: one row per read code, showing the product, the serial through a replace
        // listener, and the UID.
        mListView.addAdapter(R.id.rb_display_rfid, new UsListView.OnProductAdapterInitialize<Info_Null>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index, Properties.build().setWidth(35))
                        .addHeader(DefHeader.CD_PROD, Properties.build().setWidth(190))
                        .addHeader(Header.DS_SERIAL, Properties.build().setWidth(80).setTextReplaceListener((row, header) -> OnRfidSerialReplaceListener.replaceSerial(row.cell(Header.DS_SERIAL).getText())))
                        .addHeader(DefHeader.CD_RFIDUID, TextProperties.build().setWidth(190).setReplace(new OnRfidUidReplaceListener()));        // RFID UID
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Null> pd) {
                // Each code of the product is its own row key and tag. Existing rows are kept, and
                // only their background is refreshed.
                for (String key : pd.getCodes()) {
                    Row row = adapter.row(key);
                    if (row == null) {
                        row = adapter.newRow();
                        row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_DEGREE_CODE, pd));
                        // The serial cell stores the raw code. Its displayed text comes from
                        // OnRfidSerialReplaceListener.replaceSerial, which is set on the header.
                        row.cell(Header.DS_SERIAL).setText(key);
                        row.cell(DefHeader.CD_RFIDUID).setText(key);     // RFID UID
                        row.setTag(key);
                    }
                    if (StringUtils.isBlank(pd.color) || StringUtils.isBlank(pd.size)) {
                        row.setErrorBackgroundColor();
                    } else {
                        row.setNormalBackgroundColor();
                    }
                }
            }
        });
        return v;
    }

    @Override
    public void onReadBarcode(String barcode) {
        // The barcode is resolved to an RFID code in the background and then handled as if that
        // tag had been read.
        UsAsync.execute(root, new UsAsync.OnExecuteCallback<String>() {

            @Override
            public String doInBackground() throws IOException {
                // execute() blocks until the response arrives, which is why the call sits in
                // doInBackground.
                Response<String> response = DefRest.DEF_USUNG_COMMON.getRfidcodeByBarcode(barcode).execute();
                if (response.isSuccessful()) {
                    return response.body();
                } else {
                    // On an unsuccessful response the error body is shown and null is returned,
                    // which leads to the fail sound in onPostExecute.
                    UsToast.showErrorBody(root, response);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String rfidCode) {
                // A non-null code goes through onReadRfid before the barcode beep. The beep plays
                // whatever onReadRfid returns.
                if (rfidCode != null) {
                    onReadRfid(rfidCode);
                    ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                } else {
                    ScannerHelper.playSound(SoundHelper.Type.FAIL);
                }
            }
        });
    }

    @Override
    public boolean onReadRfid(String rfidCode) {
        // Adds the code keyed by the product degree code field. The list returns the product the
        // code went into, or null.
        Product<Info_Null> pd = mProductList.add(Product.Type.RFID, Product.Field.PRODUCT_DEGREE_CODE, rfidCode);
        mListView.displayObject(pd);
        // Returns true only when mProductList.add gave back a product.
        return pd != null;
    }
}
