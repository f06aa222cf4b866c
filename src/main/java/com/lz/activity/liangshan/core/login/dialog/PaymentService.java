/*
 * Gates paper reading behind login and payment through dialogs. checkPermission looks up the
 * paper's permission in pendingOrders and opens the login dialog when none is stored.
 * showPaymentOptions offers payment, switching user or logging out, and pay hands an order to
 * MobileSecurePayer. Only one dialog is kept in dialog at a time. The last paper checked is
 * remembered and pay reads it, so checkPermission must run before pay.
 */
package com.lz.activity.liangshan.core.login.dialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alipay.android.app.MobileSecurePayer;
import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.DisplayActivity;
import com.lz.activity.liangshan.app.entry.WelcomeActivity;
import com.lz.activity.liangshan.core.db.bean.Paper;
import com.lz.activity.liangshan.core.db.bean.User;
import com.lz.activity.liangshan.core.f.account.AccountService;
import com.lz.activity.liangshan.core.permission.LoginPermission;
import com.lz.activity.liangshan.core.service.BaseService;
import com.lz.activity.liangshan.core.service.ServiceManager;

/**
 * 报纸阅读权限：登录认证、注册与付费提示
 */
public class PaymentService extends BaseService {

	/** 远程账户服务 */
	AccountService remote;
	/** 当前报纸 */
	Paper paper;
	/** 已付费的报纸：报纸id -> 版面列表 */
	Map paidItems = new HashMap();
	/** 报纸的阅读权限：报纸id -> LoginPermission */
	Map pendingOrders = new HashMap();
	/** 当前显示的对话框 */
	Dialog dialog;

	public PaymentService(ServiceManager serviceManager) {
		super(serviceManager);
	}

	@Override
	public void start2() {
		// remote stays null if no AccountService is registered; showLoginDialog then leaves out
		// the list of saved users.
		remote = (AccountService) serviceManager.getService(AccountService.class);
	}

	@Override
	public String getName() {
		return "PaymentService";
	}

	/**
	 * 查询报纸的阅读权限。尚未认证时弹出登录对话框并返回 none。
	 */
	public LoginPermission checkPermission(Context context, Paper paper) {
		this.paper = paper;
		// Keys are the paper ID as a string, so whatever fills pendingOrders must use the same ""
		// + id form, for example "42" for ID 42.
		Object permission = pendingOrders.get("" + paper.getId());
		if (permission == null) {
			showLoginDialog(context);
			return LoginPermission.none;
		}
		return (LoginPermission) permission;
	}

	/**
	 * 登录对话框：列出本机保存的用户，可输入用户名密码登录或注册。
	 */
	public void showLoginDialog(Context context) {
		// The previous dialog is dismissed first, so only one login or payment dialog is on screen
		// at a time.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		EditText username = new EditText(context);
		// Giving the fields resource IDs lets them be found with findViewById on the layout passed
		// to LoginConfirmListener.
		username.setId(R.id.username_edit);
		username.setHint("用户名");
		username.setSingleLine(true);
		// A name stored in regUsername is prefilled into the username field.
		if (System.getProperty("regUsername") != null) {
			username.setText(System.getProperty("regUsername"));
		}
		EditText password = new EditText(context);
		password.setId(R.id.password_edit);
		password.setHint("密码");
		password.setSingleLine(true);
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(username);
		layout.addView(password);

		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle("登录")
				.setView(layout)
				.setPositiveButton("登录", new LoginConfirmListener(this, layout, context))
				.setNeutralButton("注册", new RegisterClickListener(this, LayoutInflater.from(context), context))
				.setNegativeButton("取消", new CancelClickListener(this));
		// Users from getUnsyncedUsers become a tappable list shown with the input view.
		// LoginClickListener receives the list in the same order as names.
		List users = remote == null ? null : remote.getUnsyncedUsers();
		if (users != null && users.size() > 0) {
			String[] names = new String[users.size()];
			for (int i = 0; i < users.size(); i++) {
				names[i] = ((User) users.get(i)).getUsername();
			}
			builder.setItems(names, new LoginClickListener(this, context, users));
		}
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * 认证成功但未付费时的提示。
	 */
	public void showPaymentOptions(final Context context) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new AlertDialog.Builder(context)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle("提示")
				.setMessage("您需要在付费后阅读！")
				.setPositiveButton("付费", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						pay(context);
					}
				})
				.setNeutralButton("切换用户", new ReturnToLoginListener(this, context))
				.setNegativeButton("退出登录", new ExitLoginListener(this, context))
				.create();
		dialog.show();
	}

	/**
	 * 付费：订单交给支付客户端，付款结果以消息 6 发给阅读界面的 handler。
	 */
	void pay(Context context) {
		// The handler is taken from WelcomeActivity when that is the context; otherwise the
		// context is cast to DisplayActivity, and any other type throws ClassCastException.
		// Message code 6 carries the payment result to that handler.
		Handler handler = context instanceof WelcomeActivity ? ((WelcomeActivity) context).getHandler()
				: ((DisplayActivity) context).getHandler();
		// paper is the one set by the most recent checkPermission call.
		new MobileSecurePayer().pay("subject=" + paper.getName() + "&user_id=" + System.getProperty("userId"),
				handler, 6, (Activity) context);
	}
}
