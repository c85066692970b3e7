/*
 * Holds the SMTP server settings and one message's addresses, subject and body for MailSender.
 * Only the host, port and auth flag go into the Properties from toProperties; the credentials and
 * message fields are read through their getters instead.
 */
package com.cn.bravetro.helper.util;

import java.util.Properties;

public final class MailConfig
{

    private String host;
    /**
     * Port 25 applies unless setPort is called.
     */
    private String port = "25";

    /**
     * False by default; enableAuth sets it to true, and no method sets it back.
     */
    private boolean authEnabled = false;
    private String username;
    private String password;

    private String from;
    private String to;
    private String subject;
    private String body;

    /**
     * 获取邮箱服务器配置
     */
    public Properties toProperties()
    {
        Properties props = new Properties();
        // Properties rejects null values with NullPointerException, so setHost must be called
        // before this method.
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", port);
        // Stored as the string "true" or "false", the form the mail.smtp.auth property takes.
        props.put("mail.smtp.auth", authEnabled ? "true" : "false");

        return props;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public void setPort(String port)
    {
        this.port = port;
    }

    public boolean isAuthEnabled()
    {
        return authEnabled;
    }

    public void enableAuth()
    {
        this.authEnabled = true;
    }

    public void setFrom(String from)
    {
        this.from = from;
    }

    public String getFrom()
    {
        return this.from;
    }

    public void setTo(String to)
    {
        this.to = to;
    }

    public String getTo()
    {
        return this.to;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getPassword()
    {
        return this.password;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getUsername()
    {
        return this.username;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public String getSubject()
    {
        return this.subject;
    }

    public void setBody(String body)
    {
        this.body = body;
    }

    public String getBody()
    {
        return this.body;
    }

}
