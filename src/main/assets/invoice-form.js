// Injected at document start into every merchant invoicing page that the scan-to-invoice screen opens.
// It lists the page's form fields for the app, fills the fields the user has reviewed, and keeps the page from
// being submitted until the user takes it over: the app never submits the merchant form.
// Every call returns a JSON string, which the app reads through evaluateJavascript.
(function () {
  'use strict';
  if (window.__mingdaInvoice) return;

  // Taken before the page's own scripts run, so the page can't replace them.
  var inputValue = Object.getOwnPropertyDescriptor(HTMLInputElement.prototype, 'value').set;
  var textAreaValue = Object.getOwnPropertyDescriptor(HTMLTextAreaElement.prototype, 'value').set;
  var formSubmit = HTMLFormElement.prototype.submit;
  var formRequestSubmit = HTMLFormElement.prototype.requestSubmit;

  var SKIPPED_TYPES = ['hidden', 'submit', 'button', 'reset', 'image', 'file'];
  var TEXT_TYPES = ['text', 'email', 'search', 'textarea'];
  var EMAIL_WORDS = /邮箱|邮件|e-?mail/i;

  // Set by fill(), cleared by release(): while set, nothing on the page can be submitted.
  var protectedPage = false;

  function typeOf(el) {
    if (el.tagName === 'TEXTAREA') return 'textarea';
    if (el.tagName === 'SELECT') return 'select';
    return (el.getAttribute('type') || 'text').toLowerCase();
  }

  function visible(el) {
    return !el.disabled && el.getClientRects().length > 0;
  }

  function clean(text) {
    return (text || '').replace(/\s+/g, ' ').trim();
  }

  // The label elements of the control, else the first text around it; then its accessible name and hints.
  function labelOf(el) {
    var parts = [];
    for (var i = 0; el.labels && i < el.labels.length; i++) parts.push(el.labels[i].textContent);
    if (!parts.length) {
      for (var box = el.parentElement, depth = 0; box && depth < 3; box = box.parentElement, depth++) {
        var text = clean(box.innerText || box.textContent);
        if (text) {
          parts.push(text);
          break;
        }
      }
    }
    parts.push(el.getAttribute('aria-label'), el.getAttribute('placeholder'), el.getAttribute('title'), el.getAttribute('name'));
    return clean(parts.map(clean).filter(Boolean).join(' ')).slice(0, 300);
  }

  // Revision: a hash of the address and the field list, so a fill for another state of the page is refused.
  function revisionOf(fields) {
    var text = location.href + '\n' + JSON.stringify(fields);
    var hash = 5381;
    for (var i = 0; i < text.length; i++) hash = ((hash * 33) ^ text.charCodeAt(i)) >>> 0;
    return hash.toString(16);
  }

  // The visible form controls in document order, with ids f0, f1, ... by that order.
  function scan() {
    var controls = Array.prototype.filter.call(document.querySelectorAll('input, textarea, select'), function (el) {
      return SKIPPED_TYPES.indexOf(typeOf(el)) < 0 && visible(el);
    });
    var fields = controls.map(function (el, index) {
      return { id: 'f' + index, label: labelOf(el), type: typeOf(el) };
    });
    return { controls: controls, fields: fields, revision: revisionOf(fields) };
  }

  function setValue(el, value) {
    (el.tagName === 'TEXTAREA' ? textAreaValue : inputValue).call(el, value);
    el.dispatchEvent(new Event('input', { bubbles: true }));
    el.dispatchEvent(new Event('change', { bubbles: true }));
  }

  function blocked(event) {
    if (!protectedPage) return;
    var target = event.target && event.target.closest ? event.target : null;
    if (event.type === 'submit' || (target && target.closest('button, a, [role=button], input[type=submit], input[type=button], input[type=image]'))) {
      event.preventDefault();
      event.stopImmediatePropagation();
    }
  }

  window.addEventListener('submit', blocked, true);
  window.addEventListener('click', blocked, true);
  HTMLFormElement.prototype.submit = function () {
    if (!protectedPage) return formSubmit.call(this);
  };
  if (formRequestSubmit) {
    HTMLFormElement.prototype.requestSubmit = function (submitter) {
      if (!protectedPage) return formRequestSubmit.apply(this, arguments);
    };
  }

  var api = {
    // {fields: [{id, label, type}], revision}
    fields: function () {
      var page = scan();
      return JSON.stringify({ fields: page.fields, revision: page.revision });
    },

    // Chooses delivery by e-mail where the page offers it (a radio button, check box or list option).
    preferEmail: function () {
      var chosen = false;
      scan().controls.forEach(function (el) {
        var type = typeOf(el);
        if ((type === 'radio' || type === 'checkbox') && EMAIL_WORDS.test(labelOf(el))) {
          if (!el.checked) el.click();
          chosen = true;
        } else if (type === 'select') {
          Array.prototype.forEach.call(el.options, function (option) {
            if (!chosen && EMAIL_WORDS.test(option.textContent)) {
              el.value = option.value;
              el.dispatchEvent(new Event('change', { bubbles: true }));
              chosen = true;
            }
          });
        }
      });
      return JSON.stringify({ ok: chosen });
    },

    // kind: the revision the rows were mapped from; rows: [{id, value}]. Fills text fields only, and protects
    // the page from being submitted until release().
    fill: function (kind, rows) {
      var page = scan();
      if (page.revision !== kind) return JSON.stringify({ ok: false, error: '页面已变化，请重新解析' });
      protectedPage = true;
      var filled = 0;
      rows.forEach(function (row) {
        var index = page.fields.findIndex(function (field) { return field.id === row.id; });
        if (index >= 0 && TEXT_TYPES.indexOf(page.fields[index].type) >= 0) {
          setValue(page.controls[index], String(row.value));
          filled++;
        }
      });
      return JSON.stringify({ ok: filled === rows.length });
    },

    // The user takes the page over: submitting is theirs again.
    release: function () {
      protectedPage = false;
      return JSON.stringify({ ok: true });
    }
  };
  Object.defineProperty(window, '__mingdaInvoice', { value: Object.freeze(api), writable: false, configurable: false });
})();
