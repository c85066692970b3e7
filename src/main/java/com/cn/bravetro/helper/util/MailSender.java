/*
 * Sends one plain-text email built from a MailConfig through JavaMail. The config's properties,
 * and a MailAuthenticator when auth is enabled, are used to get a Session. A MimeMessage is then
 * filled with the sender, one recipient, the subject, the date and the body, and passed to
 * Transport.send.
 */
package com.cn.bravetro.helper.util;

import java.util.Date;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public final class MailSender
{

    /**
     * 发送电子邮件
     * 
     * @param mailconf
     *            邮箱配置
     * @return 发送成功则返回true，发送失败则返回false
     */
    public static boolean send(MailConfig mailconf)
    {
        // 是否需要采用用户密码验证，如需要，则使用邮件验证器发送邮件  
        boolean sendAuth = mailconf.isAuthEnabled();
        MailAuthenticator auth = null;
        if (sendAuth)
        {
            // 构造验证器  
            auth = new MailAuthenticator(mailconf.getUsername(), mailconf.getPassword());
        }

        // 构建邮件会话，其中包括了发送邮件时的属性信息  
        Session sendMailSession = Session.getDefaultInstance(mailconf.toProperties(), auth);

        try
        {
            // 根据session创建一个邮件消息  
            Message mailMessage = new MimeMessage(sendMailSession);

            // 设置邮件发件人  
            Address from = new InternetAddress(mailconf.getFrom());
            mailMessage.setFrom(from);

            // 设置邮件收件人  
            Address to = new InternetAddress(mailconf.getTo());
            mailMessage.setRecipient(Message.RecipientType.TO, to);

            // 设置邮件的主题  
            mailMessage.setSubject(mailconf.getSubject());

            // 设置邮件始发日期  
            mailMessage.setSentDate(new Date());

            // 设置邮件正文  
            mailMessage.setText(mailconf.getBody());

            // 发送邮件  
            Transport.send(mailMessage);

            return true;
        }
        catch (MessagingException ex)
        {
            // AddressException is a MessagingException, so a malformed from or to address also
            // returns false here.
            ex.printStackTrace();
            return false;
        }

    }
}
