/*
 * Gives callers a LoginPermission for a Paper by delegating to PaymentService.checkPermission. The
 * service is looked up in start(), which must run before getPaperInfo or paperService is null.
 */
package com.lz.activity.liangshan.framework.module.paper;

import android.content.Context;

import com.lz.activity.liangshan.core.permission.LoginPermission;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.login.dialog.PaymentService;
import com.lz.activity.liangshan.module.AbstractModule;
import com.lz.activity.liangshan.module.ModuleManager;

/**
 * 报纸管理模块
 */
public class PaperModule extends AbstractModule {
    private PaymentService paperService;

    public PaperModule(ModuleManager manager) {
        super(manager);
    }

    /**
     * The result comes straight from checkPermission with the same Context and Paper; no checks
     * are added here.
     */
    public LoginPermission getPaperInfo(Context context, Paper paper) {
        return paperService.checkPermission(context, paper);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void start() {
        paperService = (PaymentService) manager.getServiceManager().getService(PaymentService.class);
    }
}
