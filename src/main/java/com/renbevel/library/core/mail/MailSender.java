/*
 * Sends a plain-text mail over SMTP with JavaMail, taking host, port, account and addresses from
 * the properties that FileUtil.loadNetConfig returns. If the system property netconfig.smtp is set
 * as host:port, it replaces the configured host and port before anything else is read. A missing
 * host, sender or recipient setting ends in a MessagingException before any connection is made.
 */
package com.renbevel.library.core.mail;

import com.renbevel.library.core.location.FileUtil;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 通过 SMTP 发送邮件（崩溃报告）。
 * 服务器与账号从 netconfig.properties 读取：MAIL_SMTP_HOST、MAIL_SMTP_PORT（缺省 25）、
 * MAIL_USER、MAIL_PASSWORD（为空时不认证）、MAIL_FROM（缺省为 MAIL_USER）、MAIL_TO（缺省为 MAIL_FROM）。
 */
public class MailSender {

	private MailSender() {
	}

	/**
	 * 发送一封纯文本邮件
	 * @param subject 主题
	 * @param body 正文
	 * @throws MessagingException 未配置邮件服务器，或发送失败
	 */
	public static void send(String subject, String body) throws MessagingException {
		Properties config = FileUtil.loadNetConfig();
		// 系统属性 netconfig.smtp（host:port，测试时指向本机的替身邮件服务器）代替邮件服务器设置
		String smtp = System.getProperty("netconfig.smtp");
		if (smtp != null && smtp.indexOf(':') > 0) {
			// Splits at the last colon; for example, a:b:2525 gives host a:b and port 2525. A
			// value that starts with a colon fails the check above and is ignored.
			config.setProperty("MAIL_SMTP_HOST", smtp.substring(0, smtp.lastIndexOf(':')));
			config.setProperty("MAIL_SMTP_PORT", smtp.substring(smtp.lastIndexOf(':') + 1));
		}
		String host = config.getProperty("MAIL_SMTP_HOST");
		if (host == null || host.trim().length() == 0) {
			throw new MessagingException("MAIL_SMTP_HOST is not configured");
		}
		final String user = config.getProperty("MAIL_USER");
		final String password = config.getProperty("MAIL_PASSWORD");
		String from = config.getProperty("MAIL_FROM", user);
		// MAIL_TO falls back to MAIL_FROM, which falls back to MAIL_USER, so one account setting
		// can cover all three.
		String to = config.getProperty("MAIL_TO", from);
		if (from == null || to == null) {
			throw new MessagingException("MAIL_FROM / MAIL_TO is not configured");
		}

		Properties props = new Properties();
		props.put("mail.smtp.host", host.trim());
		props.put("mail.smtp.port", config.getProperty("MAIL_SMTP_PORT", "25").trim());
		Authenticator authenticator = null;
		// Authentication is switched on only when MAIL_USER is non-empty and MAIL_PASSWORD is
		// present. Otherwise the session sends without authenticating.
		if (user != null && user.length() > 0 && password != null) {
			props.put("mail.smtp.auth", "true");
			authenticator = new Authenticator() {
				@Override
				protected PasswordAuthentication getPasswordAuthentication() {
					return new PasswordAuthentication(user, password);
				}
			};
		}
		Session session = Session.getInstance(props, authenticator);

		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(from));
		// InternetAddress.parse accepts a comma-separated list, so MAIL_TO can name several
		// recipients.
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
		message.setSubject(subject, "utf-8");
		message.setSentDate(new Date());
		message.setText(body, "utf-8");
		Transport.send(message);
	}
}
