package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the office rendering engine (see DocumentReader): a workbook's sheet tabs. A tap on
 * a tab shows that sheet; the shown sheet's tab is marked.
 */
public class ExcelPageView extends DocumentPageView {
    private final LinearLayout tabs;

    public ExcelPageView(Context context, DocumentReader reader) {
        super(context, reader);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        tabs = new LinearLayout(context);
        scroller.addView(tabs);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.parseColor("#f2f2f2"));
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public TextView getTab(int index) {
        return (TextView) tabs.getChildAt(index);
    }

    @Override
    protected void onDocumentLoaded(DocumentModel model) {
        tabs.removeAllViews();
        if (!(model instanceof SheetDocument)) return;
        final SheetDocument sheets = (SheetDocument) model;
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < sheets.getSheetCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(sheets.getSheetName(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sheets.selectSheet(index);
                }
            });
            tabs.addView(tab);
        }
        onItemShown(sheets.getCurrentSheet());
    }

    @Override
    protected void onItemShown(int index) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == index);
            tab.setBackgroundColor(i == index ? Color.WHITE : Color.TRANSPARENT);
            tab.setTextColor(i == index ? Color.BLACK : Color.DKGRAY);
        }
    }
}
