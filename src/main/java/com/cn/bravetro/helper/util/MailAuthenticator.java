/*
 * Supplies the stored username and password to JavaMail when a session created with this
 * authenticator must log in. The no-argument constructor leaves both of them null.
 */
package com.cn.bravetro.helper.util;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public final class MailAuthenticator extends Authenticator
{
    String username = null;
    String password = null;
    
    /**
     * 获取授权验证，在发送邮件时发送用户名和密码
     */
    @Override
    protected PasswordAuthentication getPasswordAuthentication()
    {
        return new PasswordAuthentication(username, password);
    }
    

    public MailAuthenticator(){
        
    }
    
    public MailAuthenticator(String username, String password)
    {
        super();
        this.username = username;
        this.password = password;
    }
}
