/*
 * Takes a keyword and opens the portal search results in the shared H5 screen. There is no network
 * call here; TestActivity loads the page.
 */
package com.garnolin.yongji.ui.activity;

import android.net.Uri;
import android.widget.EditText;

import com.garnolin.yongji.R;
import com.garnolin.yongji.base.BaseActivity;
import com.garnolin.yongji.utils.ToastUtil;

/**
 * Keyword search: opens the portal's H5 search page for the keyword.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Is bound in initView and read on each submit.
     */
    private EditText keyword;

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        keyword = findViewById(R.id.search_keyword);
        findViewById(R.id.search_back).setOnClickListener(v -> finish());
        findViewById(R.id.search_submit).setOnClickListener(v -> {
            // trim makes input that is only whitespace count as empty.
            String text = keyword.getText().toString().trim();
            // Empty input shows a toast and opens nothing.
            if (text.equals("")) {
                ToastUtil.shortToast(this, "请输入关键词");
                return;
            }
            // Uri.encode escapes the keyword for the query, so "a b" becomes "a%20b". The empty
            // last argument makes TestActivity hide its collect icon.
            TestActivity.loadUrl(this, "http://portal.example/search?keyword=" + Uri.encode(text), "搜索", "");
        });
    }

    /**
     * Has nothing to load.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onNetChange(int netState) {

    }
}
