/*
 * Runs one shipping screen that loads a transfer order from the local database, takes a scanned
 * box number and then RFID tags, and saves them as one master row plus one detail row per tag. The
 * order dialog feeds getOrderDetail, and the saved-work dialog feeds getWorkDetail; both fill
 * mSelectedOrders with one RTBill per order line. A barcode goes through onScannerBarcode and
 * searchBill to become the box number and switch the scanner to RFID. Tags then go through
 * onScannerRfidcode into mProductList, and validateSave then save write them through ShopDao. The
 * later methods are the OnlineCheckableLocalWork hooks: they list saved boxes, pack them for
 * sending, write send or cancel results back into local masters, and reconcile local send flags
 * with online ones.
 */
package com.ixmenex.hanSung.form;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.database.SelectExecuter;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.database.room.entities.shop.EventRtDetail;
import com.ixmenex.common.database.room.entities.shop.EventRtMaster;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.form.OnlineCheckableLocalWork;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.CheckOnlineWork;
import com.ixmenex.common.model.Ds_Product;
import com.ixmenex.common.model.Info_Apply;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_TransProducts;
import com.ixmenex.common.model.RTBill;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper.Type;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.code.DefStaticRxObservable;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.views.recycler.model.WorkCheckItem;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.common.webservice.model.BaseResponse;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.database.StaticQueryService;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEventRtDetail;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEventRtTrans;
import com.ixmenex.hanSung.utils.UsCommon;
import com.ixmenex.hanSung.webservice.models.ApplyBill;

import io.reactivex.Observable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Screen fragment whose ViewById fields hold views of the listed layout ids; it also acts as the
 * OnlineCheckableLocalWork callback object for the send, cancel and online-check flows implemented
 * further down.
 */
@LayoutById(com.ixmenex.R.layout.form_shop_eventrt_delivery)
public class Form_Shop_EventRT_Delivery extends AbstAnnotationSubMenuFragment implements OnlineCheckableLocalWork {
  /**
   * mDvOrder shows the order date of the first order line, mEtOrder its request code and mEtToShop
   * its destination shop; an empty mEtOrder is the test used everywhere for "no order selected".
   */
  @ViewById(R.id.dt_order)  private UsDateView      mDvOrder;
  @ViewById(R.id.et_order)  private UsEditText      mEtOrder;
  /**
   * Box number field; scanning or typing here goes through onScannerBarcode, and it must be
   * non-blank before any RFID tag is accepted.
   */
  @ViewById(R.id.et_bill)   private UsEditText      mEtBill;
  @ViewById(R.id.et_tShop)  private UsEditText      mEtToShop;
  @ViewById(R.id.rg_display)private UsRadioGroup    mRgDisplay;
  /**
   * Main list with two adapters, keyed by the radio button ids rb_display_style and
   * rb_display_rfid, that mRgDisplay switches between.
   */
  @ViewById(R.id.listView)  private UsListView      mListView;
  @ViewById(R.id.countView) private UsCountView     mCountView;
  /**
   * Work date; fillViews sets it from a loaded work's DT_WORK or to today, and save uses it as the
   * delete key for re-saved work.
   */
  @ViewById(R.id.dv_work)   private UsDateView      mdvWork;

  /**
   * Kept so fillViews, clearWithoutOrder and searchBill can enable or disable them; both are
   * assigned in onAfterViews.
   */
  private Button                                              btnSave, btnDelete;
  /**
   * One RTBill per line of the loaded order. Element 0 supplies the header fields and the YN_TRANS
   * and YN_SAVE flags that gate scanning and saving, and each element carries one Product whose
   * qty is that line's target.
   */
  private UsList<RTBill<UsList<Uid<Integer>>>>                mSelectedOrders = new UsList<>();
  /**
   * Scanned tags grouped by style, colour and size: each Product's codes are the UID strings read
   * for it, and the screen total is the sum of sizeCodes over all products.
   */
  private ProductList<UsList<Uid<Integer>>>                   mProductList    = new ProductList<>();

  /**
   * Today's date in yyyyMMdd, computed once when the fragment instance is created; it is the upper
   * bound of the order search and the bill date of every master and detail that save writes.
   */
  private String                                      dtToday              = DefCommon.getTodayDate("yyyyMMdd");

  /**
   * Full reset of the screen: clears order lines, scanned products and the list, sets both dates
   * to today, blanks the three text fields and re-enables both buttons. getOrderDetail,
   * getWorkDetail, delete and the Clear button all call it.
   */
  @Override
  protected void onCustomerDepartChanged() {
    mListView.clear();
    mSelectedOrders.clear();
    mProductList.clear();
    mdvWork.setToday();
    mDvOrder.setToday();
    mEtOrder.setText("");
    mEtToShop.setText("");
    mEtBill.setText("");
    btnSave.setEnabled(true);
    btnDelete.setEnabled(true);
    mCountView.clear();

    ScannerHelper.Clear();
    // Returning to barcode mode means the next scan is read as a box number again; searchBill
    // switches to RFID only once a box number is accepted.
    if (ScannerHelper.getMode() == MODE.RFID) {
      ScannerHelper.SetMode(MODE.BARCODE);
    }
  }

  /**
   * Reset used after a successful save: the loaded order stays, so another box can be shipped
   * against it, while the box number, scans, counter and work date are cleared and delete is
   * disabled.
   */
  protected void clearWithoutOrder() {
    for (RTBill<UsList<Uid<Integer>>> rt : mSelectedOrders) {
      // Marking every line unsaved makes the next save build its delete key from dtToday instead
      // of the work date field.
      rt.YN_SAVE = "N";
    }
    btnDelete.setEnabled(false);
    mdvWork.setToday();
    mEtBill.setText("");
    mCountView.clear();

    // Products are emptied before reDraw so both adapters rebuild from an empty list and the
    // counter total becomes 0.
    mProductList.clear();
    mListView.reDraw();
    ScannerHelper.Clear();
    if (ScannerHelper.getMode() == MODE.RFID) {
      ScannerHelper.SetMode(MODE.BARCODE);
    }
  }

  @Override
  protected void onAfterViews(View view) {
    setScannerStatusView(mCountView);

    // Clear has nothing to do only when the list has no rows and no order is selected; otherwise
    // it asks first and then runs the full reset.
    setBottomButton(R.string.btn_clear, v -> {
      if (mListView.rows().size() == 0 && StringUtils.isEmpty(mEtOrder.getText())) {
        UsToast.show(root, R.string.msg_no_work);
        ScannerHelper.playSound(Type.FAIL);
      } else {
        UsDlgSimple.build(root, this::onCustomerDepartChanged).setMsg(R.string.msg_confirm_clear).setNegativeButton().show();
      }
    });

    // Stock lookup for every scanned product; the callback stores each response as text in
    // product.degree, which the style adapter shows in the QT_STOCK column on its next draw.
    setBottomButton(R.string.dlg_title_stock_select, vv -> {
      // A raw-typed ProductList holding the same Product objects is what is passed to
      // getShopStocks, so degree values set by the lookup land on the products in mProductList.
      ProductList prodList = new ProductList();
      for (Product<UsList<Uid<Integer>>> prod : mProductList) {
        prodList.add(prod);
      }

      if (mProductList.size() > 0) {
        DefStaticRxObservable.getShopStocks(
          root,
          "STOCK_SEARCH_OWN",
          mListView,
          prodList,
          (shop, product, response) -> product.degree = response.toString(),
          null,
          null);
      } else {
        toastOrDlgShowWithSound(true, false, "재고조회할 상품이 없습니다.");
      }
    });
    // Save always asks for confirmation first; validateSave then runs the checks and only calls
    // save when they pass.
    btnSave = setBottomButton(R.string.btn_save, v -> UsDlgSimple.build(root, this::validateSave).setMsg(R.string.msg_confirm_save).setNegativeButton().show());
    // Delete needs at least one list row before the confirmation is shown; delete itself removes
    // the master for the current work date and box number.
    btnDelete = setBottomButton(R.string.btn_delete, v -> {
      if (mListView.rows().size() == 0) {
        UsToast.show(root, R.string.msg_no_work);
        ScannerHelper.playSound(Type.FAIL);
      } else {
        UsDlgSimple.build(root, this::delete).setMsg(R.string.msg_confim_delete).setNegativeButton().show();
      }
    });
    // Closing asks for confirmation only when rows are showing; with an empty list it leaves at
    // once.
    setBottomButton(R.string.btn_close, v -> {
      if (mListView.rows().size() != 0) {
        UsDlgSimple.build(root, () -> root.replaceInitFragment()).setMsg(R.string.msg_confirm_close).setNegativeButton().show();
      } else {
        root.replaceInitFragment();
      }
    });

    // The order field's button opens the order dialog, Enter in the box field sends its text down
    // the same path as a scanned barcode, and the box field's button opens the saved-work dialog.
    mEtOrder.setOnButtonClickListener(v -> openRtOrderDialog());
    mEtBill.setOnKeyEnterDownListener(this::onScannerBarcode);
    mEtBill.setOnButtonClickListener(v -> openRtWorkDialog());
    // The checked radio id is passed straight to changeAdapter, so radio ids must match the ids
    // given to setAdapter and addAdapter below.
    mRgDisplay.setOnCheckedChangeListener((g, id) -> mListView.changeAdapter(id));

    // Style view: one row per product, keyed by the Product object, showing code, looked-up stock
    // and scanned count.
    mListView.setAdapter(R.id.rb_display_style, new UsListView.OnProductAdapterInitialize<UsList<Uid<Integer>>>(mProductList, mCountView) {
      @Override
      public void onInitialize(UsListAdapter listAdapter) {
        listAdapter.addHeader(DefHeader.CD_PROD, Properties.build().setWidth(175).setGravity(Gravity.CENTER))
                   .addHeader(DefHeader.QT_STOCK)
                   .addHeader(DefHeader.QT_INSP)
                   .setOnRowLongClickListener(row -> {
                     // Long press acts only on rows with at least one scanned tag; work whose
                     // first order line is already sent is refused with a dialog, otherwise after
                     // confirmation all tags of that product are dropped.
                     if (row.cell(DefHeader.QT_INSP).getAsInt() > 0) {
                       if (StringUtils.equals(mSelectedOrders.get(0).YN_TRANS, "Y")) {
                         UsDlgSimple.build(root).setMsg("전송한 내역은 재작업 할 수 없습니다.").setNegativeButton().show();
                       } else {
                         UsDlgSimple.build(root, () -> {
                           ((Product<UsList<Uid<Integer>>>)row.getTag()).getCodes().clear();

                           ScannerHelper.Clear();
                           mListView.reDraw();
                         }).setMsg(R.string.msg_confirm_clear_selected_line).setNegativeButton().show();
                       }
                     }

                     return true;
                   })
                   .isHaveFooter(true)
                   .isSelectRow(true);
      }

      // Pushes every product through displayObject before the base redraw, so rows and counts
      // follow mProductList.
      @Override
      public void onReDrawAll(UsListAdapter listAdapter) {
        for (Product<UsList<Uid<Integer>>> prod : mProductList) {
          mListView.displayObject(prod);
        }
        super.onReDrawAll(listAdapter);
      }

      @Override
      public void onDrawEnd() {
        // Total tags over all products, e.g. products holding 3 and 2 UIDs give 5.
        mCountView.setTotal(mProductList.sum(Product::sizeCodes));
      }

      @Override
      public void displayProduct(UsListAdapter listAdapter, Product<UsList<Uid<Integer>>> product) {
        Row row = listAdapter.row(product);
        if (row == null) {
          row = listAdapter.newRow();
          row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
          row.setTag(product);
        }
        row.cell(DefHeader.QT_STOCK).setText(product.degree);
        row.cell(DefHeader.QT_INSP).setIntText(product.sizeCodes());
        row.setNormalBackgroundColor();
      }
    });

    // RFID view: one row per scanned UID, keyed by the UID string, showing an index, the product
    // code and the serial.
    mListView.addAdapter(R.id.rb_display_rfid, new UsListView.OnProductAdapterInitialize<UsList<Uid<Integer>>>(mProductList, mCountView) {
      @Override
      public void onInitialize(UsListAdapter listAdapter) {
        listAdapter.addHeader(DefHeader.Index)
                   .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(150))
                   .addHeader(Header.DS_SERIAL, Properties.build().setWidth(90).setTextReplaceListener((row, header) -> {
                     String txt = row.cell(Header.DS_SERIAL).getText();
                     return OnRfidSerialReplaceListener.replaceSerial(txt);
                   }))
                   .setOnRowLongClickListener(row -> {
                     if (StringUtils.equals(mSelectedOrders.get(0).YN_TRANS, "Y")) {
                       UsDlgSimple.build(root).setMsg("전송한 내역은 재작업 할 수 없습니다.").setNegativeButton().show();
                     } else {
                       UsDlgSimple.build(root, () -> {
                         String cd_uid = (String)row.getTag();

                         // The product stays in the list even when this was its last UID; its
                         // count just drops to 0.
                         Product<UsList<Uid<Integer>>> prod = mProductList.find(p -> p.getCodes().contains(cd_uid));
                         if (prod != null) {
                           prod.getCodes().remove(cd_uid);
                           ScannerHelper.Clear();
                           mListView.reDraw();
                         }
                       }).setMsg("선택한 라인을 삭제하시겠습니까?").setNegativeButton().show();
                     }

                     return true;
                   })
                   .isSelectRow(true);
      }

      @Override
      public void onReDrawAll(UsListAdapter listAdapter) {
        for (Product<UsList<Uid<Integer>>> prod : mProductList) {
          mListView.displayObject(prod);
        }
        super.onReDrawAll(listAdapter);
      }

      @Override
      public void onDrawEnd() {
        mCountView.setTotal(mProductList.sum(Product::sizeCodes));
      }

      @Override
      public void displayProduct(UsListAdapter listAdapter, Product<UsList<Uid<Integer>>> product) {
        // Each UID of the product gets its own row, reused when a row with that UID tag already
        // exists.
        for (String cdUid : product.getCodes()) {
          Row row = listAdapter.row(cdUid);
          if (row == null) {
            row = listAdapter.newRow();
            row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
            row.cell(Header.DS_SERIAL).setText(cdUid);
            row.setTag(cdUid);
          }
          row.setNormalBackgroundColor();
        }
      }
    });
  }

  // Rfid Code load api
  private void loadRfidCodes(View view) {
    // Every returned UID is fed through onScannerRfidcode as if it had been read, so the same
    // order, box and duplicate checks apply to each.
    mRxDataManager.getRfidCodes()
      .compose(bindToLifecycle())
      .subscribe(new NetworkObserver<UsList<String>>(root) {
        @Override
        protected void onHandleSuccess(UsList<String> cdUids) {
          for (String cdUid : cdUids) {
            onScannerRfidcode(cdUid);
          }
        }
      });
  }

  /**
   * Order picker: without the local order master table, the user is told to download work data and
   * the screen closes; otherwise a dialog lists orders from a chosen date up to today and loads
   * the picked one.
   */
  private void openRtOrderDialog() {
    if (ProjectManager.dbHelper().findDbByTableName("SHOP_EVENTRT_ORDER_MST") == null) {
      UsDlgSimple.build(root, () -> root.replaceInitFragment()).setMsg(R.string.msg_plz_download_becuase_work_data_is_empty).show();
    } else {
      UsDlgListView.build(root,
        new UsDlgListView.OnLayoutInflateListener() {
          // Held by the listener so search can read the chosen date when the side button is
          // pressed.
          private UsDateView dv;

          @Override
          public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
            dv = dialog.addView(UsDateView.class);
            dv.setSelectionMode(UsDateView.SELECTION_MODE_SINGLE);
            dv.setTitle(R.string.common_dt);
            dv.useSideButton(true);
            dv.setOnButtonClickListener(v -> this.search(listView));
            // CD_ORDER, DT_REQUEST and TP_REQUEST are hidden but still filled, because
            // getOrderDetail reads them back from the selected row.
            listView.setAdapter(listAdapter ->
              listAdapter.addHeader(DefHeader.DT_START)
                         .addHeader(DefHeader.DT_END)
                         .addHeader(DefHeader.DT_ORDER, Properties.build().setTitleRes(R.string.text_orddate))
                         .addHeader(DefHeader.CD_REQUEST, Properties.build().setWidth(85))
                         .addHeader(DefHeader.CD_ORDER, Properties.build().setTitleRes(R.string.header_cd_orderbill).setVisible(false))
                         .addHeader(DefHeader.CD_TSHOP, Properties.build().setWidth(150))
                         .addHeader(DefHeader.CD_PROD, Properties.build().setWidth(130))
                         .addHeader(DefHeader.QT_TARGET)
                         .addHeader(DefHeader.DT_REQUEST, Properties.build().setVisible(false))
                         .addHeader(DefHeader.TP_REQUEST, Properties.build().setVisible(false))
                         .isSelectRow(true)
            );
          }

          // A pick while rows are showing needs confirmation, since getOrderDetail resets all
          // current work before loading.
          @Override
          public void onPositiveBtnClick(UsListView listView) {
            Row selected = listView.getSelectedRow();

            if (selected == null) {
              UsToast.show(root, R.string.msg_no_selected);
              ScannerHelper.playSound(Type.FAIL);
            } else if (mListView.rows().size() > 0) {
              UsDlgSimple.build(root, () ->
                getOrderDetail(selected))
                .setMsg("작업중인 데이터가 존재합니다, 새로 조회 하시겠습니까?")
                .setNegativeButton()
                .show();
            } else {
              getOrderDetail(selected);
            }
          }

          // Queries orders between the dialog's single date and dtToday.
          private void search(UsListView listView) {
            RxLocalDbManager.getInstance(root)
              .getShopEventRtOrderList(
                dv.getDateText(),
                dtToday)
              .subscribe(new NetworkObserver<JsonArray>(root) {
                @Override
                protected void onHandleSuccess(JsonArray jsonArray) {
                  // An empty result only shows a message, so rows from an earlier search stay in
                  // the list.
                  if (jsonArray.size() == 0) {
                    toastOrDlgShowWithSound(false, false, R.string.msg_empty_found);
                  } else {
                    listView.clear();
                    for (JsonElement json : jsonArray) {
                      Row row = listView.newRow();
                      // Dates are shown as yyyy-MM-dd; getOrderDetail strips the hyphens back out
                      // before using them as keys.
                      row.cell(DefHeader.DT_START).setText(inputHyphenStringDate(DefRest.getString(json, "DT_START")));
                      row.cell(DefHeader.DT_END).setText(inputHyphenStringDate(DefRest.getString(json, "DT_END")));
                      row.cell(DefHeader.DT_ORDER).setText(inputHyphenStringDate(DefRest.getString(json, "DT_ORDER")));
                      row.cell(DefHeader.CD_ORDER).setText(json, "CD_ORDER");

                      row.cell(DefHeader.CD_TSHOP).setText(json, "CD_TSHOP");
                      row.cell(DefHeader.CD_PROD).setText(json, "CD_PROD");
                      row.cell(DefHeader.QT_TARGET).setIntText(DefRest.getInt(json, "QT_TARGET"));
                      row.cell(DefHeader.CD_REQUEST).setText(json, "CD_REQUEST");
                      row.cell(DefHeader.DT_REQUEST).setText(inputHyphenStringDate(DefRest.getString(json, "DT_REQUEST")));
                      row.cell(DefHeader.TP_REQUEST).setText(json, "TP_REQUEST");
                      row.setTag(json);
                    }
                    listView.notifyDataSetChanged();
                  }
                }
              });
          }
        }
      )
        .setTitle("행사이동 지시 리스트")
        .setNegativeButton()
        .show();
    }
  }

  /**
   * Loads the lines of the picked order. A null or empty result returns without touching current
   * work; otherwise the screen is reset and each line becomes an RTBill with the order header
   * taken from the selected row and line data from the query.
   */
  private void getOrderDetail(Row selected) {
    RxLocalDbManager.getInstance(root)
      .getShopEventRtOrderDetails(
        selected.cell(DefHeader.DT_ORDER).getText().replace("-", ""),
        selected.cell(DefHeader.CD_ORDER).getText())
      .subscribe(new NetworkObserver<JsonArray>(root) {
        @Override
        protected void onHandleSuccess(JsonArray jsonArray) {
          if (jsonArray == null || jsonArray.size() == 0) {
            return;
          }

          ScannerHelper.playSound(Type.BEEP_BARCODE);

          // The reset empties mSelectedOrders first, so lines of a previously loaded order never
          // mix with the new ones.
          onCustomerDepartChanged();
          for (JsonElement json : jsonArray) {
            RTBill<UsList<Uid<Integer>>> rt = new RTBill<>();
            rt.DT_ORDER  = selected.cell(DefHeader.DT_ORDER).getText().replace("-", "");
            rt.CD_ORDER  = selected.cell(DefHeader.CD_ORDER).getText();
            rt.CD_TSHOP  = selected.cell(DefHeader.CD_TSHOP).getText();
            rt.TP_REQUEST = selected.cell(DefHeader.TP_REQUEST).getText();
            rt.DT_REQUEST = selected.cell(DefHeader.DT_REQUEST).getText().replace("-", "");
            rt.CD_REQUEST = selected.cell(DefHeader.CD_REQUEST).getText();
            rt.NO_SEQ        = DefRest.getString(json, "NO_LINE");
            rt.CD_STYLE      = DefRest.getString(json, "CD_STYLE");
            rt.CD_COLOR      = DefRest.getString(json, "CD_COLOR");
            rt.CD_SIZE       = DefRest.getString(json, "CD_SIZE");
            rt.YN_RFID       = DefRest.getBool(json, "YN_RFID");
            // A freshly loaded order is unsaved and unsent, so save deletes under dtToday and
            // scanning is allowed.
            rt.YN_SAVE       = "N";
            rt.YN_TRANS      = "N";  // 이 정보의 내역은 송신 전 내역 이여야 한다.
            rt.INFO          = new UsList<>();
            Product<UsList<Uid<Integer>>> prod = new Product<>(json);
            prod.INFO = new UsList<>();
            // The single product's qty holds the line target; save later reads it back as
            // QT_TARGET through PRODUCTS.get(0).
            prod.qty  = DefRest.getInt(json, "QT_TARGET");
            rt.PRODUCTS.add(prod);

            mSelectedOrders.add(rt);
          }
          // Neither a loaded work nor sent: save enabled, delete disabled, work date today, box
          // number left empty.
          fillViews(false, false);
        }
      });
  }

  // 작업내역 dialog
  private void openRtWorkDialog() {
    if (ProjectManager.dbHelper().findDbByTableName("SHOP_EVENTRT_ORDER_MST") == null) {
      UsDlgSimple.build(root, () -> root.replaceInitFragment()).setMsg(R.string.msg_plz_download_becuase_work_data_is_empty).show();
    } else {
      UsDlgListView.build(root,
        new UsDlgListView.OnLayoutInflateListener() {
          private UsDateView dv;

          @Override
          public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
            dv = dialog.addView(UsDateView.class);
            dv.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
            dv.setTitle(R.string.common_dt_work);
            dv.setTitleWeight((float)0.2);
            dv.useSideButton(true);
            // Searches saved work whose work date lies between the range's from and to dates.
            dv.setOnButtonClickListener(v -> search(listView));
            listView.setAdapter(listAdapter -> createPopupWorkBillStatus(root, listAdapter).isSelectRow(true));
          }

          @Override
          public void onPositiveBtnClick(UsListView listView) {
            Row selected = listView.getSelectedRow();

            if (selected == null) {
              UsToast.show(root, R.string.msg_no_selected);
              ScannerHelper.playSound(Type.FAIL);
            } else if (mListView.rows().size() > 0) {
              UsDlgSimple.build(root, () ->
                getWorkDetail(selected))
                .setMsg("작업중인 데이터가 존재합니다, 새로 조회 하시겠습니까?")
                .setNegativeButton()
                .show();
            } else {
              getWorkDetail(selected);
            }
          }

          // The same empty-result rule as the order search applies: the previous rows stay and
          // only a message is shown.
          private void search(UsListView listView) {
            RxLocalDbManager.getInstance(root)
              .getShopEventRtWorkList(
                dv.getFromDateText(),
                dv.getToDateText())
              .subscribe(new NetworkObserver<JsonArray>(root) {
                @Override
                protected void onHandleSuccess(JsonArray jsonArray) {
                  if (jsonArray.size() == 0) {
                    toastOrDlgShowWithSound(false, false, R.string.msg_empty_found);
                  } else {
                    listView.clear();
                    for (JsonElement json : jsonArray) {
                      Row row = listView.newRow();
                      row.cell(DefHeader.YN_TRANS).setText(json, "YN_TRANS");
                      row.cell(DefHeader.DT_WORK).setText(inputHyphenStringDate(DefRest.getString(json, "DT_BILL")));
                      row.cell(DefHeader.CD_BILL).setText(json, "CD_BILL");

                      row.cell(DefHeader.DT_ORDER).setText(inputHyphenStringDate(DefRest.getString(json, "DT_ORDER")));
                      row.cell(DefHeader.CD_ORDER).setText(json, "CD_ORDER");
                      row.cell(DefHeader.CD_TSHOP).setText(json, "CD_TSHOP");
                      // DS_PROD_INFO takes the CD_PROD field of the work list query.
                      row.cell(DefHeader.DS_PROD_INFO).setText(json, "CD_PROD");
                      row.cell(DefHeader.QTY).setIntText(DefRest.getInt(json, "QTY"));
                      row.cell(DefHeader.CD_REQUEST).setText(json, "CD_REQUEST");
                      row.cell(DefHeader.DT_REQUEST).setText(inputHyphenStringDate(DefRest.getString(json, "DT_REQUEST")));
                      row.cell(DefHeader.TP_REQUEST).setText(json, "TP_REQUEST");
                      row.setTag(json);
                    }
                    listView.notifyDataSetChanged();
                  }
                }
              });
          }
        }
      )
        .setTitle("행사이동출고 리스트")
        .setNegativeButton()
        .show();
    }
  }

  /**
   * Reloads a saved box in two stages: first the order lines, as getOrderDetail does but marked
   * saved and carrying the box's send flag, then the box's scanned UIDs, regrouped into
   * mProductList. All keys come from the selected row with date hyphens removed.
   */
  private void getWorkDetail(Row selected) {
    String dt_order = StringUtils.replace(selected.cell(DefHeader.DT_ORDER).getText(), "-", "");
    String cd_order = selected.cell(DefHeader.CD_ORDER).getText();
    String dt_work  = StringUtils.replace(selected.cell(DefHeader.DT_WORK).getText(), "-", "");
    String cd_bill   = selected.cell(DefHeader.CD_BILL).getText();
    String yn_trans = selected.cell(DefHeader.YN_TRANS).getText();
    String cd_tshop = selected.cell(DefHeader.CD_TSHOP).getText();
    String cd_request = selected.cell(DefHeader.CD_REQUEST).getText();
    String dt_request  = StringUtils.replace(selected.cell(DefHeader.DT_REQUEST).getText(), "-", "");
    String tp_request  = selected.cell(DefHeader.TP_REQUEST).getText();

    RxLocalDbManager.getInstance(root)
      .getShopEventRtOrderDetails(dt_order, cd_order)
      .subscribe(new NetworkObserver<JsonArray>(root) {
        @Override
        protected void onHandleSuccess(JsonArray jsonArray) {
          // With no order lines it returns before the reset, so the current work stays as it was.
          if (jsonArray == null || jsonArray.size() == 0) {
            return;
          }

          onCustomerDepartChanged();
          for (JsonElement json : jsonArray) {
            RTBill<UsList<Uid<Integer>>> rt = new RTBill<>();
            // NO_POUCHES carries the box number from here on; fillViews puts it back into the box
            // field.
            rt.DT_WORK       = dt_work;
            rt.NO_POUCHES     = cd_bill;
            rt.DT_ORDER      = dt_order;
            rt.CD_ORDER     = cd_order;
            rt.CD_TSHOP     = cd_tshop;
            rt.TP_REQUEST    = tp_request;
            rt.DT_REQUEST    = dt_request;
            rt.CD_REQUEST    = cd_request;
            rt.NO_SEQ        = DefRest.getString(json, "NO_LINE");
            rt.CD_STYLE      = DefRest.getString(json, "CD_STYLE");
            rt.CD_COLOR      = DefRest.getString(json, "CD_COLOR");
            rt.CD_SIZE       = DefRest.getString(json, "CD_SIZE");
            rt.YN_RFID       = DefRest.getBool(json, "YN_RFID");
            // Marked saved so that a re-save deletes the master stored under this work date, not
            // under today.
            rt.YN_SAVE       = "Y";
            rt.YN_TRANS      = yn_trans;  // 조회하는 데이터는 송신전과 송신후 모두 해당한다
            rt.INFO          = new UsList<>();
            Product<UsList<Uid<Integer>>> prod = new Product<>(json);
            prod.INFO = new UsList<>();
            prod.qty  = DefRest.getInt(json, "QT_TARGET");
            rt.PRODUCTS.add(prod);

            mSelectedOrders.add(rt);
          }

          // The UID query runs only after the order lines are in mSelectedOrders, which fillViews
          // reads; when it returns nothing, fillViews is not called.
          RxLocalDbManager.getInstance(root)
            .getShopEventRtWorkDetails(dt_order, cd_order, dt_work, cd_bill)
            .subscribe(new NetworkObserver<JsonArray>(root) {
              @Override
              protected void onHandleSuccess(JsonArray jsonArray) {
                if (jsonArray == null || jsonArray.size() == 0) {
                  return;
                }

                ScannerHelper.playSound(Type.BEEP_BARCODE);

                for (JsonElement json : jsonArray) {
                  String cd_style = DefRest.getString(json, "CD_STYLE");
                  String cd_color = DefRest.getString(json, "CD_COLOR");
                  String cd_size  = DefRest.getString(json, "CD_SIZE");
                  String cd_uid   = DefRest.getString(json, "CD_UID");

                  // Rows are grouped by exact style, colour and size, e.g. three rows of one size
                  // and one of another give two products with 3 and 1 codes.
                  Product<UsList<Uid<Integer>>> prod       = new Product<>(cd_style, cd_color, cd_size);
                  // A final copy is needed because prod is reassigned below and the find lambda
                  // can only capture an effectively final variable.
                  final Product<UsList<Uid<Integer>>> newProd = prod;
                  Product<UsList<Uid<Integer>>> getProduct = mProductList.find(p -> StringUtils.equals(p.style, newProd.style) && StringUtils.equals(p.color, newProd.color) && StringUtils.equals(p.size, newProd.size));
                  if (getProduct == null) {
                    mProductList.add(prod);
                  } else {
                    prod = getProduct;
                  }
                  prod.addCode(cd_uid);
                }
                // The second argument is true only when the box was already sent, which disables
                // save; delete is enabled because this is loaded work.
                fillViews(true, StringUtils.equals(yn_trans, "Y"));
                mListView.reDraw();

                if (StringUtils.equals(yn_trans, "Y")) {
                  toastOrDlgShowWithSound(true, true, "이미 전송된 박스입니다.\n재작업 불가능합니다.");
                }
              }
            });
        }
      });
  }

  /**
   * Copies the first order line's header into the fields. isWork picks the loaded work date and
   * box number over today and an empty box; isSave turns off the save button.
   */
  private void fillViews(boolean isWork, boolean isSave) {
    mDvOrder.setDate(mSelectedOrders.get(0).DT_ORDER);
    mEtOrder.setText(mSelectedOrders.get(0).CD_REQUEST);
    mEtToShop.setText(mSelectedOrders.get(0).CD_TSHOP);
    mdvWork.setDate(isWork ? mSelectedOrders.get(0).DT_WORK : UsCommon.getTodayDate("yyyyMMdd"));

    btnSave.setEnabled(!isSave);
    btnDelete.setEnabled(isWork);
    if (isWork) {
      mEtBill.setText(mSelectedOrders.get(0).NO_POUCHES);
    }
  }

  /**
   * The first failing check wins: no order (which also opens the order picker), no scanned tags,
   * then no box number. When all pass, parsing and an already-used-UID query run in the
   * background, and save runs only on a true result.
   */
  private void validateSave() {
    String message = null;

    if (StringUtils.isEmpty(mEtOrder.getText())) {
      message = getString(R.string.msg_plz_select_order);
      // Pressing the field's button runs the listener set in onAfterViews, i.e. opens the order
      // dialog.
      mEtOrder.performButtonClick();
    } else if (mProductList.sum(Product::sizeCodes) == 0) {
      message = getString(R.string.msg_no_work);
    } else if (StringUtils.isEmpty(mEtBill.getText())) {
      message = getString(R.string.msg_plz_scan_box_number);
    }

    if (!StringUtils.isEmpty(message)) {
      UsToast.show(root, message);
      ScannerHelper.playSound(Type.FAIL);
    } else {
      // Read on the calling thread before work moves to the background, and captured by the query
      // listener.
      final String dtWork   = mdvWork.getDateText();
      final String cdBill    = mEtBill.getText();
      // The && short-circuits, so the used-UID query is skipped when parsing validation already
      // fails.
      Observable.fromCallable(() -> mProductList.validateParsing(root, mCountView)
        &&
        mProductList.validateContainsNotUidsAtQuery(root, R.string.msg_already_used, mCountView,
          new ProductList.OnContainsUidsAtQueryListener() {
            @Override
            public void onInitialize(UsListAdapter adapter) {
              adapter.addHeader(DefHeader.DT_BILL, Properties.build().setTitleRes(R.string.header_dt_work))
                     .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_cd_boxno).setWidth(150));
            }

            @Override
            public void onNewDisplay(Row row, JsonElement json) {
              row.cell(DefHeader.DT_BILL).setText(json, "DT_BILL");
              row.cell(DefHeader.CD_BILL).setText(json, "CD_BILL");
            }

            @Override
            public SelectExecuter.RetArray onExecute(List<String> cdUids) {
              // Asks the local work database which of the given UIDs are already used, passing the
              // current work date and box number along.
              return StaticQueryService.SHOP_EVENTRT_REGIST.checkIsUsedUids(dtWork, cdBill, cdUids);
            }
          }, jsons -> {
            for (JsonElement json : jsons) {
              String cd_uid = DefRest.getString(json, "CD_UID");
              Product<UsList<Uid<Integer>>> product = mProductList.find(Product.Field.CODE, cd_uid);
              product.getCodes().remove(cd_uid);
              if (product.sizeCodes() == 0) {
                mProductList.remove(product);
              }
            }
            mListView.reDraw();
          })
      ).compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Boolean>(root) {
        @Override
        protected void onHandleSuccess(Boolean result) {
          if (result) {
            save();
          }
        }

        @Override
        protected void onHandleError(Throwable error, String className) {
          // Any error during validation shows a message and goes to UsRetrofit.handleException;
          // save is not called.
          toastOrDlgShowWithSound(true, true, "저장 검증 중 오류가 발생했습니다.");
          UsRetrofit.handleException((Exception)error);
        }
      });
    }
  }

  /**
   * Rebuilds the current box in the local database: one master keyed by dtToday, box number and
   * order, plus one detail per scanned UID. The previous master is deleted first, then master and
   * details are inserted in one background callable.
   */
  private void save() {
    ShopDao db = WorkDatabase.getWorkDatabase(root, null).shopDao();
    // True only for work reloaded through getWorkDetail and not cleared since; it decides which
    // date the old master is deleted under.
    boolean isSave = StringUtils.equals(mSelectedOrders.get(0).YN_SAVE, "Y");
    final String dtWork   = mdvWork.getDateText();
    final String cdBill    = mEtBill.getText();
    // Only the text before the first colon is kept, e.g. "S01:Name" gives "S01"; text without a
    // colon is kept whole.
    final String cdTShop     = mEtToShop.getText().split(":")[0];
    final String dtOrder      = mSelectedOrders.get(0).DT_ORDER;
    final String cdOrder     = mSelectedOrders.get(0).CD_ORDER;
    final String dtRequest    = mSelectedOrders.get(0).DT_REQUEST;
    final String cdRequest    = mSelectedOrders.get(0).CD_REQUEST;
    final String tpRequest    = mSelectedOrders.get(0).TP_REQUEST;

    final EventRtMaster newMaster = new EventRtMaster(dtToday, cdBill, dtOrder, cdOrder);
    newMaster.CD_TSHOP = cdTShop;
    newMaster.DT_REQUEST = dtRequest;
    newMaster.CD_REQUEST = cdRequest;
    newMaster.TP_REQUEST = tpRequest;

    final UsList<EventRtDetail> newDetails = new UsList<>();
    for (Product<UsList<Uid<Integer>>> prod : mProductList) {
      // Order lines match by exact style, with colour and size either equal or "*", e.g. a line
      // with colour "*" and size "*" takes every colour and size of its style; the first matching
      // line is used.
      RTBill<UsList<Uid<Integer>>> rt = mSelectedOrders.find(r -> StringUtils.equals(r.CD_STYLE, prod.style) && StringUtils.equalsAny(r.CD_COLOR, "*", prod.color) && StringUtils.equalsAny(r.CD_SIZE, "*", prod.size));
      String noLine = rt.NO_SEQ;
      // The line's target, set from QT_TARGET when the order was loaded.
      int qtyTarget = rt.PRODUCTS.get(0).qty;

      for (String cdUid : prod.getCodes()) {
        EventRtDetail detail = new EventRtDetail(dtToday, cdBill, dtOrder, cdOrder);
        detail.NO_LINE    = noLine;
        detail.CD_STYLE   = prod.style;
        detail.CD_COLOR   = prod.color;
        detail.CD_SIZE    = prod.size;
        // Every detail stands for one tag, so QTY is always 1 and YN_RFID always "Y".
        detail.QTY        = 1;
        detail.QT_TARGET = qtyTarget;
        detail.CD_UID     = cdUid;
        detail.YN_RFID    = "Y";

        newDetails.add(detail);
      }
    }

    Observable.fromCallable(() -> {
      // A reloaded box is deleted under its shown work date, while the new master and details
      // always carry dtToday, so re-saving moves the box to today's date.
      db.deleteShopEventRtMaster(new EventRtMaster(!isSave ? dtToday : dtWork, cdBill, dtOrder, cdOrder));
      boolean ret2 = db.insertShopEventRtMaster(newMaster) > 0;
      boolean ret3 = db.insertShopEventRtDetails(newDetails).size() > 0;

      // Success needs the master insert to return a positive id and the detail insert to return at
      // least one id.
      return ret2 && ret3;
    }).compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Boolean>(root) {
      @Override
      protected void onHandleSuccess(Boolean result) {
        toastOrDlgShowWithSound(!result, false, result ? "저장이 완료 됐습니다." : "저장에 실패 했습니다.");

        // On success the order stays loaded and only box-level data is cleared; on failure the
        // list is just redrawn with the scans kept.
        if (result) {
          clearWithoutOrder();
        } else {
          mListView.reDraw();
        }
      }
    });
  }

  /**
   * Deletes the master for the current work date and box number in the background; any
   * non-negative count, zero included, shows the deleted message and resets the whole screen.
   */
  private void delete() {
    Observable.fromCallable(() ->
    {
      String dtWork   = mdvWork.getDateText();
      String cdBill    = mEtBill.getText();
      return WorkDatabase.getWorkDatabase(root, null).shopDao().deleteShopEventRtMaster(new EventRtMaster(dtWork, cdBill));
    }).compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Integer>(root) {
      @Override
      protected void onHandleSuccess(Integer result) {
        if (result >= 0) {
          toastOrDlgShowWithSound(false, false, R.string.msg_deleted);
          onCustomerDepartChanged();
        }
      }
    });
  }

  // ex ) 20170921 -> 2017-09-21
  private String inputHyphenStringDate(String strDate) {
    // Empty input or any length other than 8 gives "", and a string that fails to parse is
    // returned unchanged.
    if (StringUtils.isEmpty(strDate) || strDate.length() != 8) {
      return "";
    } else {
      SimpleDateFormat fromform = new SimpleDateFormat("yyyyMMdd");
      SimpleDateFormat toform   = new SimpleDateFormat("yyyy-MM-dd");
      try {
        strDate = toform.format(fromform.parse(strDate));
      } catch (Exception ex) { }
      return strDate;
    }
  }

  /**
   * The second argument is ignored; handling is the same as for the single-argument form.
   */
  @Override
  public boolean onScannerRfidcode(String cdUid, String btid) {
    return onScannerRfidcode(cdUid);
  }

  /**
   * Handles one RFID read and returns whether it was accepted. Codes must be 32 characters, an
   * order and a box number must be present, and sent work is refused; any of these, or a code
   * Product.convert cannot turn into a product, leads to a message, a fail sound, a scanner stop
   * and false.
   */
  @Override
  public boolean onScannerRfidcode(String cdUid) {
    int msgIndex = R.string.msg_incorrect_code;

    if (cdUid.length() == 32) {
      if (StringUtils.isEmpty(mEtOrder.getText())) {
        msgIndex = R.string.msg_plz_select_order;
        // The scanner is stopped before the order picker opens, so further reads are not processed
        // while it is shown.
        ScannerHelper.Stop();
        openRtOrderDialog();
      } else if (StringUtils.isBlank(mEtBill.getText())) {
        msgIndex = R.string.msg_plz_scan_box_number;
      } else if (mSelectedOrders.size() > 0 && StringUtils.equals(mSelectedOrders.get(0).YN_TRANS, "Y")) {
        msgIndex = R.string.msg_already_sent;
      } else {
        Product prod = Product.convert(Product.Type.RFID, cdUid);

        if (prod != null) {
          // With no order lines loaded the picker is opened instead of adding the tag.
          if (mSelectedOrders == null || mSelectedOrders.size() == 0) {  // 제품지시 Load 안되었을 때만 검증
            openRtOrderDialog();
            msgIndex = R.string.msg_select_order_first;
          } else {
            Product<UsList<Uid<Integer>>> product = new Product<>(prod.style, prod.color, prod.size);
            // "0" fills the stock column of a new product until a stock lookup replaces it.
            product.degree = "0";
            final Product<UsList<Uid<Integer>>> newProduct = product;

            // Uses the same style-exact, wildcard colour and size rule as save, so every accepted
            // tag has an order line for save to find.
            if (mSelectedOrders.findAll(r -> StringUtils.equals(r.CD_STYLE, newProduct.style) && StringUtils.equalsAny(r.CD_COLOR, "*", newProduct.color) && StringUtils.equalsAny(r.CD_SIZE, "*", newProduct.size)).size() != 0) {
              Product<UsList<Uid<Integer>>> getProd = mProductList.find(p -> StringUtils.equals(p.style, newProduct.style) && StringUtils.equals(p.color, newProduct.color) && StringUtils.equals(p.size, newProduct.size));
              if (getProd == null) {
                mProductList.add(product);
              } else {
                product = getProd;
              }

              if (!product.containsCode(cdUid)) {
                product.addCode(cdUid);
                // Only a UID not yet held is added, and the result of displayObject is returned
                // directly.
                return mListView.displayObject(product);
              }
            }

            // A tag matching no order line, or one already scanned, ends here: nothing is added,
            // no message is shown and true is returned.
            msgIndex = 0;
          }
        }
      }
    }
    if (msgIndex != 0) {
      UsToast.show(root, msgIndex);
      ScannerHelper.playSound(Type.FAIL);
      ScannerHelper.Stop();
    } else {
      return true;
    }
    return false;
  }

  /**
   * Barcodes are only used as box numbers. Sent work or a missing order gives a message, a fail
   * sound and a stop; otherwise the value is looked up only when the box field has focus or is
   * empty, and is ignored otherwise.
   */
  @Override
  public void onScannerBarcode(String value) {
    if (mSelectedOrders.size() > 0 && StringUtils.equals(mSelectedOrders.get(0).YN_TRANS, "Y")) {
      UsToast.show(root, getString(R.string.msg_already_sent));
      ScannerHelper.playSound(Type.FAIL);
      ScannerHelper.Stop();
    } else if (mEtOrder.getText().isEmpty()) {
      UsToast.show(root, getString(R.string.msg_plz_select_order));
      ScannerHelper.playSound(Type.FAIL);
      ScannerHelper.Stop();
    } else if (mEtBill.isFocused() || mEtBill.isEmpty()) {
      // The order date comes from the date view and the order code from the first loaded line.
      searchBill(mDvOrder.getDateText(), mSelectedOrders.get(0).CD_ORDER, value);
    }
  }

  /**
   * Looks up whether the box number was already worked for this order; it is accepted only when
   * the query returns no rows.
   */
  private void searchBill(String dtOrder, String cdOrder, String cdBill) {
    RxLocalDbManager.getInstance(root)
      .getShopEventRtFindWorkedBill(dtOrder, cdOrder, cdBill)
      .subscribe(new NetworkObserver<JsonArray>(root) {
        @Override
        protected void onHandleSuccess(JsonArray jsonArray) {
          if (jsonArray.size() == 0) {
            mEtBill.setText(cdBill);
            // A newly accepted box has nothing stored yet, so delete is disabled and the scanner
            // moves to RFID for the tags that follow.
            btnDelete.setEnabled(false);

            ScannerHelper.playSound(Type.BEEP_BARCODE);
            ScannerHelper.SetMode(MODE.RFID);
          } else {
            // An already-used box leaves the field and scanner mode unchanged and only shows a
            // message.
            toastOrDlgShowWithSound(true, false, "이미 사용된 행랑번호입니다.\n다른 행랑번호를 스캔해주세요.");
          }
        }
      });
  }

  /**
   * Fills the shared status columns from an online transfer record, with dates shown hyphenated;
   * the caller sets YN_TRANS and DS_TRANS.
   */
  private void displayPopupWorkBillStatus(Row row, ShopEventRtTrans e) {
    row.cell(DefHeader.DT_WORK).setText(inputHyphenStringDate(e.DT_BILL));
    row.cell(DefHeader.CD_BILL).setText(e.CD_BILL);

    row.cell(DefHeader.DT_ORDER).setText(inputHyphenStringDate(e.DT_ORDER));
    row.cell(DefHeader.CD_ORDER).setText(e.CD_ORDER);
    row.cell(DefHeader.CD_TSHOP).setText(e.CD_TSHOP);
    row.cell(DefHeader.DS_PROD_INFO).setText(e.DS_PRODUCT);
    row.cell(DefHeader.QTY).setIntText(e.QTY);
    row.cell(DefHeader.CD_REQUEST).setText(e.CD_REQUEST);
    row.cell(DefHeader.DT_REQUEST).setText(inputHyphenStringDate(e.DT_REQUEST));
    row.cell(DefHeader.TP_REQUEST).setText(e.TP_REQUEST);
  }

  @Override
  public boolean initializeScanner(boolean isReList) {
    // The base class runs first, then the scanner is set up with this fragment as its listener,
    // the work type's option and the project's default filter.
    super.initializeScanner(isReList);
    ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
    ScannerHelper.SetContinousReading(true);
    ScannerHelper.SetOnlyNewTag(true);
    return true;
  }

  @Override
  protected void onTouchSubscribeEvent() {

  }

  /////////////////////////// 각 업무별 구현 사항 //////////////////////////////
  @Override
  public Collection getCollection() {
    // Returns the rows of the main list.
    return mListView.rows();
  }

  // 1. 전송 팝업 리스트 생성
  @Override
  public void onTransPopupListAdapterInitialize(Context context, UsListAdapter listAdapter, Boolean isOnline) {
    listAdapter.addHeader(DefHeader.Check);
    createPopupWorkBillStatus(context, listAdapter).addHeader(DefHeader.DS_TRANS);
  }

  // 2. 온라인 전송 List 조회 sql
  @Override
  public JsonObject getTransStatus(Context context, String fromDate, String toDate) {
    // Delegates to the static query for the given range and runs it against the local database.
    return StaticQueryService.SHOP_EVENTRT_REGIST.getTransStatus(fromDate, toDate).execute(context);
  }

  // 3. 전송 리스트 Online Load Apis
  @Override
  public Observable<BaseResponse<UsList<ShopEventRtTrans>>> getOnlineRequestRedraw(Context context, UsListView listView, String fromDate, String toDate) {
    // Online list of transferred boxes for the date range, obtained from the data manager.
    return mRxDataManager.getShopEventRtTransList(fromDate, toDate);
  }

  // 4. 전송 리스트 작성 (Local)
  @Override
  public boolean getLocalRequestRedraw(Context context, WorkDatabase db, UsListView listView, String fromDate, String toDate) {
    // Only local boxes with send flag "N" are listed, so every row gets YN_TRANS "N"; the method
    // always returns true.
    for (JsonElement json : StaticQueryService.SHOP_EVENTRT_REGIST.getTransOrNotList(fromDate, toDate, "N").execute(context)) {
      Row row = listView.newRow();
      row.cell(DefHeader.YN_TRANS).setText("N");
      row.cell(DefHeader.DT_WORK).setText(inputHyphenStringDate(DefRest.getString(json, "DT_BILL")));
      row.cell(DefHeader.CD_BILL).setText(DefRest.getString(json, "CD_BILL"));
      row.cell(DefHeader.DT_ORDER).setText(inputHyphenStringDate(DefRest.getString(json, "DT_ORDER")));
      row.cell(DefHeader.CD_ORDER).setText(DefRest.getString(json, "CD_ORDER"));
      row.cell(DefHeader.CD_TSHOP).setText(DefRest.getString(json, "CD_TSHOP"));
      row.cell(DefHeader.DS_PROD_INFO).setText(DefRest.getString(json, "DS_PRODUCT"));
      row.cell(DefHeader.QTY).setIntText(DefRest.getInt(json, "QTY"));
      row.cell(DefHeader.CD_REQUEST).setText(DefRest.getString(json, "CD_REQUEST"));
      row.cell(DefHeader.DT_REQUEST).setText(inputHyphenStringDate(DefRest.getString(json, "DT_REQUEST")));
      row.cell(DefHeader.TP_REQUEST).setText(DefRest.getString(json, "TP_REQUEST"));
      row.cell(DefHeader.DS_TRANS).setText(DefRest.getString(json, "DS_TRANS"));
    }

    return true;
  }

  // 5. 전송 리스트 작성 (Online)
  @SuppressWarnings("unchecked")
  @Override
  public void onSuccessOnlineRedraw(Context context, UsListView listView, Object body) {
    // Anything other than a UsList is ignored; every listed online record is shown as sent with
    // "Y".
    if (body instanceof UsList) {
      UsList<ShopEventRtTrans> res = (UsList<ShopEventRtTrans>)body;

      if (res != null) {
        for (ShopEventRtTrans item : res) {
          Row row = listView.newRow();
          row.cell(DefHeader.YN_TRANS).setText("Y");
          displayPopupWorkBillStatus(row, item);
          row.cell(DefHeader.DS_TRANS).setText(item.DS_TRANS);
        }
      }
    }
  }

  // 6. 전송 버튼 클릭 시 Server Send를 위한 값 생성작업
  @SuppressWarnings("unchecked")
  @Override
  public Object onPreSendExecLocalDatabase(Context context, RowList checkedRows, boolean isOnline) {
    UsList<RTBill<UsList<Uid<Integer>>>> result = new UsList<>();
    ShopDao dao = WorkDatabase.getWorkDatabase(context, null).shopDao();

    for (Row row : checkedRows) {
      final String dt_work    = row.cell(DefHeader.DT_WORK).getText().replace("-", "");
      final String cd_bill     = row.cell(DefHeader.CD_BILL).getText();
      final String dt_order   = row.cell(DefHeader.DT_ORDER).getText().replace("-", "");
      final String cd_order  = row.cell(DefHeader.CD_ORDER).getText();
      final String cd_to_shop = row.cell(DefHeader.CD_TSHOP).getText().split(":")[0];
      final String dt_request = row.cell(DefHeader.DT_REQUEST).getText().replace("-", "");
      final String cd_request = row.cell(DefHeader.CD_REQUEST).getText();
      final String tp_request = row.cell(DefHeader.TP_REQUEST).getText();

      RTBill<UsList<Uid<Integer>>> rt = new RTBill<>();
      rt.DT_WORK = dt_work;
      rt.NO_POUCHES = cd_bill;
      rt.DT_ORDER = dt_order;
      // The order code travels in CD_RTBILL; onSendResult and the cancel flow read it from the
      // same field.
      rt.CD_RTBILL = cd_order;
      rt.CD_TSHOP = cd_to_shop;
      rt.DT_REQUEST = dt_request;
      rt.CD_REQUEST = cd_request;
      rt.TP_REQUEST = tp_request;

      for (ShopEventRtDetail detail : dao.getShopEventRtDetails(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, dt_work, cd_bill)) {
        final String cd_style = detail.CD_STYLE;
        final String cd_color = detail.CD_COLOR;
        final String cd_size  = detail.CD_SIZE;
        Product<UsList<Uid<Integer>>> getProd = (Product<UsList<Uid<Integer>>>)rt.PRODUCTS.find(p -> StringUtils.equals(p.style, cd_style) && StringUtils.equals(p.color, cd_color) && StringUtils.equals(p.size, cd_size));
        // The first detail of a style, colour and size creates the product and gives its line
        // number and target; later ones only add their UID, e.g. four details of which three share
        // a size give products with 3 and 1 UIDs.
        if (getProd == null) {
          Product<UsList<Uid<Integer>>> product = new Product<>(cd_style, cd_color, cd_size);
          product.seq = detail.NO_LINE;
          product.qty = detail.QT_TARGET;
          product.addCode(detail.CD_UID);

          rt.PRODUCTS.add(product);
        } else {
          getProd.addCode(detail.CD_UID);
        }
      }

      result.add(rt);
    }

    return result;
  }

  // 7. 전송 버튼 클릭
  @Override
  public Observable<BaseResponse<ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> onSendButtonClicked(Context context, Object transData, boolean isOnline) {
    // transData must be the list returned by onPreSendExecLocalDatabase, since it is cast to that
    // type.
    return mRxDataManager.shopEventRtTrans((UsList<RTBill<UsList<Uid<Integer>>>>)transData);
  }

  // 8. 전송 결과 생성
  @SuppressWarnings("unchecked")
  @Override
  public boolean onSendResult(Context context, Object transResult, boolean isOnline) {
    if (transResult instanceof ApplyBill) {
      ShopDao dao     = WorkDatabase.getWorkDatabase(context, null).shopDao();
      ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>> res = (ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>)transResult;

      // 전송 결과에 따른 로컬 데이터 Update (Y, N 모두 업데이트 한다.)
      boolean isResult = res.INFO.find(r -> !((Info_TransProducts<Ds_Product<Info_Remark>>)r.INFO).YN_APPLY) == null;

      for (RTBill<Info_TransProducts<Ds_Product<Info_Remark>>> rt : res.INFO) {
        // Each master gets "Y" or "N" from its own YN_APPLY, plus the transfer date and the server
        // remark.
        Observable.fromCallable(() ->
          dao.updateShopEventRtMastersUseQuery(rt.DT_WORK, rt.NO_POUCHES, rt.INFO.YN_APPLY ? "Y" : "N", rt.DT_TRANS, rt.INFO.DS_REMARK)
        ).compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Integer>((MenuActivity)context, false) {
          @Override
          protected void onHandleSuccess(Integer ret) {
            Log.d(TAG, "Shop EventRt Insert Updates >> " + ret);
          }
        });
      }

      if (isResult) {
        return true;
      } else {
        UsDlgListView.build(context, (dialog, listView) -> {
          UsListView sublistView = dialog.addView(UsDlgListView.ContentLayoutType.BOTTOM, UsListView.class);
          // A height of 0 with weight 1 makes the bottom list fill the space left over in the
          // dialog's linear layout.
          sublistView.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1)));
          sublistView.setAdapter(slistAdapter -> slistAdapter.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START))
                                                             .addHeader(DefHeader.CD_PROD, Properties.build().setWidth(200))
          );

          listView.setAdapter(listAdapter ->
              listAdapter.addHeader(DefHeader.DT_WORK)
                         .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_cd_boxno).setWidth(150))
                         .addHeader(DefHeader.DT_ORDER, Properties.build().setTitleRes(R.string.text_orddate))
                         .addHeader(DefHeader.CD_ORDER, Properties.build().setTitleRes(R.string.header_cd_orderbill).setWidth(150))
                         .addHeader(DefHeader.DS_TRANS, Properties.build().setGravity(Gravity.START))
                         .setOnRowSelctedChangeListener((rowList, row) -> {
                           sublistView.clear();
                           for (Product<Info_TransProducts<Ds_Product<Info_Remark>>> product : ((RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>)row.getTag()).PRODUCTS) {
                             if (product.INFO != null) {
                               for (Ds_Product<Info_Remark> p : product.INFO.PRODUCTS) {
                                 if (!StringUtils.isEmpty(p.INFO.DS_REMARK)) {
                                   Row srow = sublistView.newRow();
                                   srow.cell(DefHeader.DS_REMARK).setText(p.INFO.DS_REMARK);
                                   srow.cell(DefHeader.CD_PROD).setText(p.DS_PRODUCT);
                                 }
                               }
                             }
                           }
                           sublistView.notifyDataSetChanged();
                         }
                     ).isSelectRow(true));

          for (RTBill<Info_TransProducts<Ds_Product<Info_Remark>>> rt : res.INFO) {
            Row row = listView.newRow();
            row.cell(DefHeader.DT_WORK).setText(rt.DT_WORK);
            row.cell(DefHeader.CD_BILL).setText(rt.NO_POUCHES);
            row.cell(DefHeader.DT_ORDER).setText(rt.DT_ORDER);
            row.cell(DefHeader.CD_ORDER).setText(rt.CD_RTBILL);
            row.cell(DefHeader.DS_TRANS).setText(rt.INFO.DS_REMARK);
            row.setTag(rt);

            // Applied bills get the success colour and rejected ones the error colour.
            if (rt.INFO.YN_APPLY) {
              row.setSuccessBackgroundColor();
            } else {
              row.setErrorBackgroundColor();
            }
          }
          listView.notifyDataSetChanged();
          }
        ).setTitle(context.getString(R.string.dlg_title_trans_result)).removeNegativeButton().show();
      }
    }
    return false;
  }

  // 9. 전송 결과 취소
  @Override
  public boolean onLocalDeleteButtonClicked(WorkDatabase db, RowList checkedRows) {
    List<EventRtMaster> masters = new ArrayList<>();
    for (Row row : checkedRows) {
      masters.add(new EventRtMaster(row.cell(DefHeader.DT_WORK).getText().replace("-", ""), row.cell(DefHeader.CD_BILL).getText()));
    }
    return db.shopDao().deleteShopEventRtMasters(masters) == checkedRows.size();
  }

  // 9. 전송 결과 취소
  @SuppressWarnings("unchecked")
  @Override
  public Observable<BaseResponse<UsList<RTBill<Info_Apply>>>> onOnlineCancelButtonClicked(Context context, RowList checkedRows) {
    UsList<RTBill> apis = new UsList<>();
    for (Row row : checkedRows) {
      RTBill<Info_Apply> rt = new RTBill<>();
      rt.DT_WORK     = row.cell(DefHeader.DT_WORK).getText().replace("-", "");
      rt.NO_POUCHES   = row.cell(DefHeader.CD_BILL).getText();
      rt.DT_ORDER    = row.cell(DefHeader.DT_ORDER).getText().replace("-", "");
      rt.CD_RTBILL   = row.cell(DefHeader.CD_ORDER).getText();
      rt.CD_TSHOP    = row.cell(DefHeader.CD_TSHOP).getText().split(":")[0];
      rt.CD_REQUEST  = row.cell(DefHeader.CD_REQUEST).getText();
      rt.DT_REQUEST = row.cell(DefHeader.DT_REQUEST).getText().replace("-", "");
      rt.TP_REQUEST = row.cell(DefHeader.TP_REQUEST).getText();
      apis.add(rt);
    }

    return mRxDataManager.execShopEventRtDelete(apis);
  }

  // 11. 전송 결과 성공여부 반환 (Server Success > Local Delete Success)
  @SuppressWarnings("unchecked")
  @Override
  public boolean onCancelResult(Context context, Object deleteResult) {
    if (deleteResult instanceof UsList) {
      ShopDao dao = WorkDatabase.getWorkDatabase(context, null).shopDao();
      UsList<RTBill<Info_Apply>> body = (UsList<RTBill<Info_Apply>>)deleteResult;

      boolean hasFail = false;
      for (RTBill<Info_Apply> rt : body) {
        Observable.fromCallable(() -> dao.updateShopEventRtMastersUseQuery(
          rt.DT_WORK, rt.NO_POUCHES, rt.INFO.YN_APPLY ? "N" : "Y", "", rt.INFO.DS_MSG)
        ).compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Integer>((MenuActivity)context, false) {

          @Override
          protected void onHandleSuccess(Integer ret) {
            Log.d(TAG, "Shop EventRt Delete Updates >> " + ret);
          }
        });

        if (!rt.INFO.YN_APPLY) {
          hasFail = true;
        }
      }

      if (!hasFail ) {
        return true;
      } else {
        UsDlgListView.build(context, (dialog, listView) -> {
          listView.setAdapter(listAdapter -> listAdapter.addHeader(DefHeader.DT_WORK)
                                                        .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_cd_boxno).setWidth(150))
                                                        .addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START)));

          for (RTBill<Info_Apply> rt : body) {
            Row row = listView.newRow();
            row.cell(DefHeader.DT_WORK).setText(rt.DT_WORK);
            row.cell(DefHeader.CD_BILL).setText(rt.NO_POUCHES);
            row.cell(DefHeader.DS_REMARK).setText(rt.INFO.DS_MSG);

            if (rt.INFO.YN_APPLY) {
              row.setSuccessBackgroundColor();
            } else {
              row.setErrorBackgroundColor();
            }
          }
        }).setTitle(R.string.dlg_title_delete_result).removeNegativeButton().show();
      }
    }

    return false;
  }

  // 로컬DB > 구버전데이터 삭제
  @Override
  @SuppressWarnings("unchecked")
  public void onDeleteLocalOldDatas(WorkDatabase database, String date, Boolean isTrans) {
    // A null isTrans passes "%", otherwise "Y" or "N"; masters are deleted first, then details,
    // with the same date and flag.
    ShopDao dao = database.shopDao();
    dao.onShopEventRtOldDataDeleteMasters(date, isTrans == null ? "%" : (isTrans ? "Y" : "N"));
    dao.onShopEventRtOldDataDeleteDetails(date, isTrans == null ? "%" : (isTrans ? "Y" : "N"));
  }

  /////////////////////////// 업무별 구현 사항 끝//////////////////////////////////

  /////////////////////////// 전송 상태 체크 시 부가사항 /////////////////////////
  private UsListAdapter createPopupWorkBillStatus(Context context, UsListAdapter listAdapter) {
    // Shared column set for the saved-work dialog and the send popup; order code, request date and
    // request type are hidden but filled so later steps can read them from the row.
    return listAdapter.addHeader(DefHeader.YN_TRANS)
                      .addHeader(DefHeader.DT_WORK)
                      .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_cd_boxno).setWidth(150))
                      .addHeader(DefHeader.DT_ORDER, Properties.build().setTitleRes(R.string.text_orddate))
                      .addHeader(DefHeader.CD_REQUEST, Properties.build().setWidth(85))
                      .addHeader(DefHeader.CD_ORDER, Properties.build().setTitleRes(R.string.header_cd_orderbill).setWidth(150).setVisible(false))
                      .addHeader(DefHeader.CD_TSHOP, Properties.build().setWidth(150))
                      .addHeader(DefHeader.DS_PROD_INFO, Properties.build().setWidth(130))
                      .addHeader(DefHeader.QTY)
                      .addHeader(DefHeader.DT_REQUEST, Properties.build().setVisible(false))
                      .addHeader(DefHeader.TP_REQUEST, Properties.build().setVisible(false));
  }

  /////////////////////////// 전송 상태 체크 시 부가사항 끝/////////////////////////

  /////////////////////////// 온라인 작업 체크 //////////////////////////////
  @Override
  public CheckOnlineWork onGetOnlineWorkCheckBills(Context context, WorkDatabase db, String fromDate, String toDate) {
    // Collects local masters in the date range under any send flag, with TEMP3 holding each bill's
    // send flag for the comparison in onApplyOnlineWorkCheck.
    CheckOnlineWork checkBills = new CheckOnlineWork(getBusinessName());
    for (ShopEventRtTrans rt : db.shopDao().loadEventRtNotTransList(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, fromDate, toDate, "%")) {
      Bill b = new Bill<>();
      b.DT_BILL = rt.DT_BILL;
      b.CD_BILL = rt.CD_BILL;
      b.TEMP3 = rt.YN_TRANS;
      checkBills.LOCAL_BILLS.add(b);
    }

    return checkBills;
  }

  @Override
  public WorkCheckItem onApplyOnlineWorkCheck(Context context, WorkDatabase db, CheckOnlineWork onlineWorks, WorkCheckItem checkItem, CheckOnlineWork localWorks) {
    int count = 0;
    for (Bill online : onlineWorks.LOCAL_BILLS) {
      Bill local = localWorks.LOCAL_BILLS.find(r -> StringUtils.equals(r.DT_BILL, online.DT_BILL) && StringUtils.equals(r.CD_BILL, online.CD_BILL));

      if (local != null && !StringUtils.equals(online.TEMP3, local.TEMP3)) {
        EventRtMaster master = new EventRtMaster(online.DT_BILL, online.CD_BILL);
        master.YN_TRANS = online.TEMP3;
        // The note carries the time of the check as yyyyMMdd_HHmmss.
        master.DS_TRANS = "업무전송체크 통한 업데이트 : " + DefCommon.getTodayDate("yyyyMMdd_HHmmss");

        String msg = master.YN_TRANS.equals("Y") ? "미전송에서 전송으로 업데이트" : "전송에서 미전송으로 업데이트";
        // A newline separates entries only when the result text is not blank yet.
        checkItem.setDsResult((StringUtils.isBlank(checkItem.getDsResult()) ? "" : checkItem.getDsResult() + "\n") + "RT작업일: " + master.DT_BILL + ", 박스번호: " + master.CD_BILL + " >> " + msg);

        // The other key fields come from the EventRtMaster built from the bill date and box; count
        // adds up the rows each update reports.
        count += db.shopDao().updateEventRtFromOnlineCheck(master.CD_COMPANY, master.CD_DEPART, master.CD_CUSTOMER, master.CD_USER, master.DS_MACHINE,
                                                                master.DT_BILL, master.CD_BILL, master.YN_TRANS, master.DS_TRANS, master.DT_TRANS);
      }
    }

    Log.d(TAG, "shop eventRt Delivery onApplyOnlineWorkCheck effected -> " + count);
    return checkItem;
  }
  /////////////////////////// 온라인 작업 체크 끝//////////////////////////////

  @Override
  public String getBusinessName() {
    // Also the name given to the CheckOnlineWork built in onGetOnlineWorkCheckBills.
    return "SHOP_EVENT_RT";
  }


  @Override
  public int getWorkNameRes() {
    return R.string.scanner_option_title_shop_eventrt_delivery;
  }

  @Override
  protected void restoreState(JsonObject state) {

  }

  /**
   * Stores nothing in outState and reports false; restoreState likewise reads nothing.
   */
  @Override
  protected boolean saveState(JsonObject outState) {
    return false;
  }

  /**
   * Returns false without using the checked rows.
   */
  @Override
  public boolean onTransSendButtonClicked(Context context, RowList checkedRows) throws IOException {
    return false;
  }
}
